/*
 * Pairs a role with a descend flag, the element type taken by assignRolesToGroup and
 * assignRolesToDepartment; the role is held either as an IRole object or as an id string.
 */
package bof.usermanager;

import bof.user.IRole;

public class RoleForGroup implements IRoleForGroup{
    private IRole role;
    private String roleId;
    private boolean descend;

    /**
     * Each constructor fills only one of role and roleId, so the other getter returns null until
     * its setter is called.
     */
    public RoleForGroup(IRole role, boolean descend){
        this.role = role;
        this.descend = descend;
    }

    public RoleForGroup(String roleId, boolean descend){
        this.roleId = roleId;
        this.descend = descend;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public boolean isDescend() {
        return descend;
    }

    public void setDescend(boolean descend) {
        this.descend = descend;
    }

    public IRole getRole() {
        return role;
    }

    public void setRole(IRole role) {
        this.role = role;
    }
}
