/*
 * Declares the contract that a user-manager module exposes: login and session checks, users,
 * groups, departments, roles, functions, hierarchies, extension attributes and data-limit
 * expressions. Entities are addressed by String ids and come back as bof.user interface types,
 * mostly as List<? extends ...>, so an implementation may return lists of its own concrete
 * classes. Many reads come in pairs: one form takes an explicit user or entity id, and a
 * CurrentUser, CurUser or InCurUser form takes no user argument at all. Search methods take a
 * from/to window, and count methods take the same kind of match string without one.
 */
package bof.usermanager;

import bof.framework.IModule;
import bof.framework.RemoteInterface;
import bof.user.IDepartment;
import bof.user.IExtensionAttribute;
import bof.user.IFunction;
import bof.user.IGroup;
import bof.user.IGroupExp;
import bof.user.IHierarchy;
import bof.user.IRole;
import bof.user.IUser;
import bof.util.UserLevel;

import java.util.List;
import java.util.Map;

/**
 * Extends IModule, so any implementation must satisfy that contract as well as every method
 * declared here.
 */
@RemoteInterface
public interface IUserManagerModule extends IModule {
    // ----------------------- 用户账户相关 -----------------------

    // 登录
    boolean login(String userName, String password);

    /**
     * The only password passed is the administrator's; no password for userName is part of the
     * call, and the outcome comes back as a boolean.
     */
    boolean loginFor(String adminName, String adminPassword, String userName);

    /**
     * Takes no arguments, so the caller does not name the session to end; the boolean is the only
     * report of the outcome.
     */
    boolean logout();

    /**
     * Argument-free check that belongs with login, loginFor and logout.
     */
    boolean isLogged();

    /**
     * Takes no arguments and returns the identifier as a plain String.
     */
    String getSystemId();

    // 获取本地用户信息
    IUserInfo getLocalUserInfo(String userName, String password);

    /**
     * Returns a raw Map with no key or value types, so callers receive Object entries and must
     * cast them before use.
     */
    Map getMyAccountInfo();


    // 当前用户信息
    IUser getCurrentUser();

    // 获取当前用户级别
    UserLevel getCurUserLevel();

    /**
     * Returns void, so unlike isCurUserFuncTypeAccessible it cannot answer through a return value;
     * it takes a function id, while that method takes a function type.
     */
    void assertCurFunctionAccessible(String id);

    /**
     * Answers by boolean for a whole function type string instead of a single function id.
     */
    boolean isCurUserFuncTypeAccessible(String type);

    // 可访问之功能
    List<? extends IFunction> getAllFunctionsOfCurrentUser();

    // 修改当前用户口令
    void changePassword(String oldPassword, String newPassword);

    // 创建用户
    String createUser(String fullName, String userName, String password, String email, String phone, boolean enabled);

    // 修改用户信息
    boolean updateUser(String userId, String fullName, String userName, String email, boolean enabled);

    //移动用户
    boolean moveUserFromGroup(String userId, String groupId);

    // 删除用户
    boolean deleteUser(String userId);

    // 获取用户信息
    IUser getUserById(String userId);
    /**
     * Lookup by user name, the counterpart of getUserById; both return a single IUser rather than
     * a list.
     */
    IUser getUserByName(String userName);

    // 搜索用户
    List<? extends IUser> searchUsers(String searchStr, int from, int to);
    /**
     * Same parameters as searchUsers; the InCurUser form carries no user argument, so the scoping
     * user is not passed in.
     */
    List<? extends IUser> searchUsersInCurUser(String searchStr, int from, int to);
    /**
     * Takes only the match string, with no from/to window, and returns an int count rather than
     * the users themselves.
     */
    int getMatchUsersNumber(String matchStr);
    /**
     * Count counterpart of searchUsersInCurUser, again without a window and without a user
     * argument.
     */
    int getMatchUsersNumberInCurUser(String matchStr);

    // 确保当前用户对指定用户有管理权限
    boolean assertCurrentUserCanOperateUser(String userId);

    /**
     * Takes only the target user id and returns a String; no credential of the caller is part of
     * the signature.
     */
    String getPassword(String userId);

    // ----------------------- 组相关 -----------------------

    // 创建组
    String createGroup(String name, String customId, String description, String attributes);
    
    // 修改组信息
    boolean updateGroup(String groupId, String name, String description);
    
    // 删除组
    boolean deleteGroup(String groupId);

    // 获取根组
    IGroup getRootGroup();

    // 通过ID获取组信息
    IGroup getGroupById(String groupId);

    // 通过名称获取组信息
    IGroup getGroupByName(String groupName);

    // ----------------------- 部门相关 -----------------------

    // 创建部门
    String createDepartment(String parentId, String name, String customId, String description, String attributes);

    // 修改部门信息
    boolean updateDepartment(String departmentId, String name, String customId, String description);

    // 删除部门
    boolean deleteDepartment(String departmentId);

    // 获取所有超系统的部门
    List<? extends IDepartment> getRootDepartments();

    // 获取当前超部门
    IDepartment getRootDepartmentsInCurHierarchy();

    // 通过ID获取部门信息
    IDepartment getDepartmentById(String departmentId);

    // 通过名字获取部门信息
    IDepartment getDepartmentByName(String departmentName);

    // 通过自定义ID获取部门信息
    IDepartment getDepartmentByCode(String customId);

    // 搜索部门
    List<? extends IDepartment> searchDepartmentsInCurUser(String searchStr, int from, int to);
    
    /**
     * Has no from/to parameters, unlike searchDepartmentsInCurUser, so no paging window can be
     * requested.
     */
    List<? extends IDepartment> searchAllDepartments(String searchStr);
    
    /**
     * Int count for a match string with no window; the next method adds current-user scope without
     * taking a user.
     */
    int getMatchDepartmentsNumber(String matchStr);
    int getMatchDepartmentsNumberInCurUser(String matchStr);

    /**
     * 获取部门路径
     *
     * @param departmentId
     * @param level        层次
     * @return
     */
    List<? extends IDepartment> getPathOfDepartment(String departmentId, int level);

    /**
     * Takes the department to move and the id of its new parent; success or failure comes back
     * only as a boolean.
     */
    boolean moveDepartment(String departmentId, String parentId);


    // ----------------------- 系统角色相关 -----------------------

    // 创建角色
    String createRole(String name, String customId, String description, String attributes);

    // 修改角色
    boolean updateRole(String roleId, String name, String description);

    // 删除角色
    boolean deleteRole(String roleId);

    // 通过ID获取角色信息
    IRole getRoleById(String roleId);

    // 通过名称获取角色信息
    IRole getRoleByName(String name);

    // 搜索角色
    List<? extends IRole> searchRoles(String searchStr, int from, int to);
    /**
     * Mirrors searchUsersInCurUser for roles, with the same window parameters and no user
     * argument.
     */
    List<? extends IRole> searchRolesInCurUser(String searchStr, int from, int to);
    /**
     * Counts only, taking the match string without a window, as getMatchUsersNumber does for
     * users.
     */
    int getMatchRolesNumber(String matchStr);
    int getMatchRolesNumberInCurUser(String matchStr);

    // 角色包含功能之树结构
    // 通过ID获取功能
    IFunction getFunctionById(String functionId);

    // 创建功能
    boolean createFunction(String functionId, String parentId, String name, String url, String description);

    // 修改功能
    boolean updateFunction(String functionId, String name, String url);

    // 删除功能
    boolean deleteFunction(String functionId);

    // 获取所有根功能
    List<? extends IFunction> getRootFunctions();

    // 可操作之根功能
    List<? extends IFunction> getRootFunctionsOfCurrentUser();

    // 父功能
    IFunction getParentFunction(String functionId);

    // 子功能
    List<? extends IFunction> getSubFunctions(String functionId);

    // 可操作之子功能
    List<? extends IFunction> getSubFunctionsOfCurrentUser(String functionId);

    // 所有功能
    List<? extends IFunction> getAllFunctions();

    // 角色拥有之功能
    List<? extends IFunction> getFunctionsOfRole(String roleId);


    // ----------------------- 用户、组、部门之间的关系 -----------------------

    // 通过组ID获取用户列表
    List<? extends IUser> getUsersOfGroup(String groupId);

    // 通过用户ID获取所在组列表
    List<? extends IGroup> getGroupsOfUser(String userId);

    /**
     * 设置用户所在的组
     *
     * @param userId
     * @param groupIds
     * @return
     */
    boolean assignGroupsToUser(String userId, List<String> groupIds);

    /**
     * 设置用户默认组
     *
     * @param userId
     * @param groupIds
     * @return
     */
    boolean setDefaultGroups(String userId, List<String> groupIds);

    /**
     * 获取用户默认组
     *
     * @param userId
     * @return
     */
    List<String> getDefaultGroups(String userId);

    // 当前用户可操作之组
    List<? extends IGroup> getGrantableGroupsOfCurrentUser();

    // 当前用户可操作之部门
    List<? extends IDepartment> getGrantableDepartmentsOfCurrentUser();

    /**
     * 将用户列表添加到组
     *
     * @param groupId
     * @param userIDs
     * @return
     */
    boolean assignUsersToGroup(String groupId, List<String> userIDs);

    /**
     * 获取当前用户在指定部门中可授予的用户
     *
     * @param deptId
     * @return
     */
    List<? extends IUser> getGrantableUsersOfDepartment(String deptId);

    /**
     * 获取当前用户可授予的根组
     *
     * @return
     */
    List<? extends IGroup> getRootGrantableGroupsOfCurrentUser();

    /**
     * 获取角色分配到的组
     *
     * @param roleId
     * @return
     */
    List<? extends IGroup> getGroupsOfRole(String roleId);

    /**
     * 通过部门ID获取用户列表
     *
     * @param departmentId
     * @return
     */
    List<? extends IUser> getUsersOfDepartment(String departmentId);

    /**
     * 通过用户ID获取部门列表
     *
     * @param cid
     * @return
     */
    List<? extends IDepartment> getDepartmentsOfUserInCurHier(String cid);

    /**
     * Same signature as getDepartmentsOfUserInCurHier, where cid is documented as the user id; the
     * two differ only in the scope their names give.
     */
    List<? extends IDepartment> getDepartmentsOfUserInCurUser(String cid);

    /**
     * Takes no argument at all; it is the current-user form of getDepartmentsOfUser.
     */
    List<? extends IDepartment> getDepartmentsOfCurrentUser();

    /**
     * Takes a user id with no hierarchy or current-user qualifier, unlike the InCurHier and
     * InCurUser forms above.
     */
    List<? extends IDepartment> getDepartmentsOfUser(String cid);

    /**
     * Same signature as getDepartmentsOfUser; only the name marks it as the all-departments form.
     */
    List<? extends IDepartment> getAllDepartmentsOfUser(String cid);

    /**
     * 设置用户在指定的部门ID
     *
     * @param userId
     * @param departmentIds
     * @return
     */
    boolean assignDepartmentsToUser(String userId, List<String> departmentIds);

    /**
     * 设置用户默认部门
     *
     * @param userId
     * @param departmentIds
     * @return
     */
    boolean setDefaultDepartments(String userId, List<String> departmentIds);

    // 获取用户默认部门
    List<String> getDefaultDepartments(String userId);

    /**
     * 获取用户所在超系统的默认部门
     *
     * @param userId
     * @param hierarchyId
     * @return
     */
    IDepartment getDefaultDepartment(String userId, String hierarchyId);

    /**
     * 获取当前用户可授予的根部门
     *
     * @return
     */
    List<? extends IDepartment> getRootGrantableDepartmentsOfCurrentUser();


    // ----------------------- 用户、组、部门、角色之间的关系 -----------------------

    // 当前用户可操作之角色列表
    List<? extends IRole> getGrantableRolesOfCurUser();

    /**
     * 根据用户ID获取角色列表
     *
     * @param cid
     * @return
     */
    List<? extends IRole> getAssignedRolesOfUser(String cid);

    /**
     * 根据用户ID获取按组划分的角色列表
     *
     * @param id
     * @return
     */
    List<? extends IRolesOfGroup> getAllRolesOfUserForClient(String id);

    /**
     * 根据用户ID获取我的角色列表（取并集）
     *
     * @param cid
     * @return
     */
    List<? extends IRole> getUnionRolesOfUser(String cid);
    
    /**
     * 获取用户组和继承的角色
     *
     * @param userId
     * @return
     */
    List<? extends IRole> getInheritedRolesOfUser(String userId);
    
    /**
     * 获取用户所有角色
     *
     * @param cid
     * @return
     */
    List<? extends IRole> getAllRolesOfUser(String cid);


    /**
     * 设置角色给用户
     *
     * @param userId
     * @param roleIds
     * @return
     */
    boolean assignRolesToUser(String userId, List<String> roleIds);

    /**
     * 将角色分配给用户
     *
     * @param roleId
     * @param userIds
     * @return
     */
    boolean assignUsersToRole(String roleId, List<String> userIds);

    /**
     * Same signature as getUsersOfRole below; the Cur prefix is the only difference in the
     * contract.
     */
    List<? extends IUser> getCurUsersOfRole(String roleId);

    /**
     * 获取拥有角色的用户
     *
     * @param cid
     * @return
     */
    List<? extends IUser> getUsersOfRole(String cid);

    /**
     * No arguments; the roles returned are tied to the current user rather than to a passed id.
     */
    List<? extends IRole> getCreatedRolesOfCurrentUser();

    /**
     * 获取组的下属组
     *
     * @param cid
     * @return
     */
    List<? extends IGroup> getSubGroups(String cid);

    /**
     * 获取父组
     *
     * @param cid
     * @return
     */
    IGroup getParentGroup(String cid);

    /**
     * 设置角色给组
     *
     * @param id
     * @param roles
     * @return
     */
    boolean assignRolesToGroup(String id, List<IRoleForGroup> roles);

    /**
     * 设置组给角色
     *
     * @param id
     * @param names
     * @return
     */
    boolean assignGroupsToRole(String id, List<String> names);

    /**
     * Returns the IRoleForGroup element type that assignRolesToGroup accepts, while the inherited
     * and union reads below return plain IRole.
     */
    List<? extends IRoleForGroup> getAssignedRolesOfGroup(String id);
    
    /**
     * Takes a group id and returns plain roles, without the wrapper used by
     * getAssignedRolesOfGroup.
     */
    List<? extends IRole> getInheritedRolesOfGroup(String id);

    /**
     * Plain IRole list for one group id, the union form next to the assigned and inherited reads.
     */
    List<? extends IRole> getUnionRolesOfGroup(String id);
    
    /**
     * Group-side counterpart of getCreatedRolesOfCurrentUser, taking an explicit id instead of
     * none.
     */
    List<? extends IRole> getCreatedRolesOfGroup(String cid);
    
    /**
     * 获取子部门
     *
     * @param cid
     * @return
     */
    List<? extends IDepartment> getSubDepartments(String cid);

    /**
     * 获取父部门
     *
     * @param cid
     * @return
     */
    IDepartment getParentDepartment(String cid);

    /**
     * 设置角色给部门
     *
     * @param id
     * @param roles
     * @return
     */
    boolean assignRolesToDepartment(String id, List<IRoleForGroup> roles);

    /**
     * 设置部门给角色
     *
     * @param id
     * @param names
     * @return
     */
    boolean assignDepartmentsToRole(String id, List<String> names);

    /**
     * Department counterpart of getAssignedRolesOfGroup, returning the same IRoleForGroup element
     * type that assignRolesToDepartment takes.
     */
    List<? extends IRoleForGroup> getAssignedRolesOfDepartment(String departmentId);
    
    /**
     * Plain IRole list, without the IRoleForGroup wrapper of the assigned read above.
     */
    List<? extends IRole> getInheritedRolesOfDepartment(String departmentId);

    List<? extends IRole> getUnionRolesOfDepartment(String id);

    // ----------------------- 功能权限相关 -----------------------

    // 获取角色可访问之功能列表
    List<? extends IFunction> getFunctionsByRoleId(String roleId);

    // 设置角色可访问之功能列表
    boolean setFunctionsOfRole(String roleId, List<String> functionIds);


    // ----------------------- 判断权限/系统内置相关 -----------------------

    /**
     * 判断用户角色id是否为内置角色
     *
     * @param roleId （角色cid）
     * @return
     */
    boolean isBuiltIn(String roleId);

    // 判断用户是否为系统管理员
    boolean isAdmin(String usrCid);

    // 判断用户是否为组管理员
    boolean isGroupAdmin(String groupId);

    // 判断指定用户在给定组是否具有组管理员权限
    boolean isGroupAdminOfRootGroup(String groupId);

    // 判断当前用户是否是超级管理员
    boolean isCurrentUserAdmin();

    // 判断当前用户是否能修改角色信息
    boolean assertCurrentUserCanUpdateRole(String roleId);

    // 判断当前用户是否可操作用户管理
    boolean canCurrentUserOperateUserManager();


    // ----------------------- 其它  -----------------------

    List<Boolean> groupIsDescend(String parentCid);

    /**
     * Returns a raw List, so the contract does not fix the element type and callers must check or
     * cast each element.
     */
    List getSubGroupsAndUsers(String parentCid);

    // 检测版本是否允许
    boolean checkVersion(String version);

    /**
     * Looks up by property name and returns one IUserProperty, taking no user id.
     */
    IUserProperty getUserPropertyByName(String propertyName);

    /**
     * Takes only a user id and no property name, so the caller does not choose which property's
     * value comes back.
     */
    String getUserPropertyValue(String userId);

    // 获取功能配置
    boolean getFunctionConfig();


    /**
     * cids is a single String despite its plural name; this signature does not set how several
     * ids, if allowed, are written into it.
     */
    boolean hasRoleByUserId(String userId, String cids);
    
    /**
     * 获取用户组以及上级组的角色集
     *
     * @param groupId
     * @return
     */
    List<? extends IRole> getAllRolesOfGroup(String groupId);


    /**
     * Takes the user id first and the group id second; both are plain Strings, so swapping them by
     * mistake still compiles.
     */
    boolean isUserOfGroupRecursively(String userId, String groupId);

    /**
     * No arguments and no from/to window, unlike searchUsers, so no paging can be requested.
     */
    List<? extends IUser> getAllUsers();

    /**
     * Same argument-free shape as getAllUsers, for groups.
     */
    List<? extends IGroup> getAllGroups();

    /**
     * Same argument-free shape, for roles; compare getAllRolesOfUser, which needs a user id.
     */
    List<? extends IRole> getAllRoles();


    // ---------------- 超级系统 ----------------------

    // 超系统列表
    List<? extends IHierarchy> getAllHierarchy();

    // 创建一个超系统
    String createHierarchy(String name, String customId, String description);

    // 根据超系统ID获取超系统
    IHierarchy getHierarchyById(String hierarchyId);

    // 删除一个超系统
    boolean deleteHierarchy(String hierarchyId);

    // 修改一个超系统
    boolean updateHierarchy(String hierarchyId, String name, String description);


    // 获取当前超系统ID
    String getCurrentHierarchyId();

    // 根据超系统ID设置当前超系统
    void setCurrentHierarchyId(String hierarchyId);


    // ---------------- 扩展属性相关 ----------------------

    // 用户
    boolean addUserAttribute(String userId, String name, String attributeCode, String attributeValue);

    /**
     * Removal needs only the attribute code, not the name or value, so within one user the code
     * alone selects the attribute.
     */
    boolean removeUserAttribute(String userId, String attributeCode);

    /**
     * Takes the same four arguments as addUserAttribute, with userId and attributeCode in the same
     * positions.
     */
    boolean updateUserAttribute(String userId, String name, String attributeCode, String attributeValue);

    /**
     * Returns every extension attribute of the user as one list, with no code filter.
     */
    List<? extends IExtensionAttribute> getAllUserAttributes(String userId);

    /**
     * Single-attribute read keyed by the same attributeCode that removeUserAttribute uses.
     */
    IExtensionAttribute getUserAttribute(String userId, String attributeCode);


    // 组
    boolean addGroupAttribute(String groupId, String name, String attributeCode, String attributeValue);

    /**
     * Group form of removeUserAttribute: the attribute code alone selects what to remove.
     */
    boolean removeGroupAttribute(String groupId, String attributeCode);

    /**
     * Same argument order as updateUserAttribute, keyed by group id instead of user id.
     */
    boolean updateGroupAttribute(String groupId, String name, String attributeCode, String attributeValue);

    /**
     * Unfiltered list of a group's extension attributes.
     */
    List<? extends IExtensionAttribute> getAllGroupAttributes(String groupId);

    /**
     * Single group attribute by code, matching removeGroupAttribute's key.
     */
    IExtensionAttribute getGroupAttribute(String groupId, String attributeCode);


    // 部门
    boolean addDepartmentAttribute(String departmentId, String name, String attributeCode, String attributeValue);

    /**
     * Department form of removeUserAttribute; only the code is needed.
     */
    boolean removeDepartmentAttribute(String departmentId, String attributeCode);

    /**
     * Same argument order as the user and group update methods, keyed by department id.
     */
    boolean updateDepartmentAttribute(String departmentId, String name, String attributeCode, String attributeValue);

    /**
     * Unfiltered list of a department's extension attributes.
     */
    List<? extends IExtensionAttribute> getAllDepartmentAttributes(String departmentId);

    /**
     * Single department attribute by code.
     */
    IExtensionAttribute getDepartmentAttribute(String departmentId, String attributeCode);


    // ---------------------- 数据权限相关 ----------------------

    // 为用户添加数据权限
    boolean addGroupExpByList(String userId, List<List<String>> groupExpIds);

    // 取用户数据权限
    IGroupExp getDataLimitGroupExp(String userId, String cid);

}
