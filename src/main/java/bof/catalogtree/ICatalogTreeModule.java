/*
 * Contract of the module that owns the catalog tree. It covers per-type DAO and folder
 * registration, lookups by id, parent, name or type, and creating, updating, moving and deleting
 * nodes. It also covers reading and assigning permissions, ordering, search and import parsing. In
 * this document, exporters climb from an element toward the root with getParentCatalogElement.
 * Importers start from getRootElements and descend through getAllChildren, filling gaps with
 * createFolder.
 */
package bof.catalogtree;

import bof.framework.IModule;
import bof.repository.AbstractDAO;
import bof.repository.IResource;

import java.util.List;

import org.w3c.dom.Element;

public interface ICatalogTreeModule extends IModule{
	void registerDAO(String type, AbstractDAO dao);
	void registerCascadeDeleteDAO(String type, AbstractDAO dao);
	void registerNonChildElementType(String type);
	void registerFolderType(String type);
	/**
	 * Importer and Exporter subclasses are registered together through this single call.
	 */
	void registerExporter(Importer importer, Exporter exporter);
	void registerGetRelyResource(String type, IGetRelyResource getResource);
	List<? extends ICatalogElement> getRootElements();
	List<? extends ICatalogElement> getChildElements(String parentId);	
	List<? extends ICatalogElement> getChildElementsWithPurviewType(String parentId, String purviewType);	
	/**
	 * Importer.mkdirs scans this list for a child whose name equals the next path segment, so
	 * names must be comparable to the exported segments.
	 */
	List<? extends ICatalogElement> getAllChildren(String parentId);
	/**
	 * Exporter's path builders loop until this returns null, so a root element must yield null
	 * here.
	 */
	ICatalogElement getParentCatalogElement(String id);
	ICatalogElement getCatalogElementById(String id);
	ICatalogElement getChildElementByName(String parentId, String name);
	ICatalogElement getChildElementByType(String parentId, String type);
	ICatalogElement getChildElementById(String parentId, String id);
	ICatalogElement getResourceNodeById(String id);
	
	boolean hasDuplicateName(String parentId, String name, String id);
	boolean hasDuplicateNameExceptOne(String parentId, String name, String id);
	ICatalogElement createResourceNode(String parentId, IResource resource, String name, int order);
	ICatalogElement createResourceNode(String parentId, IResource resource, String name);
	/**
	 * Importer.mkdirs calls this with a path segment as name and the matching path2 segment as
	 * alias. It passes an empty description, a null custom image and false for hiddenInBrowse.
	 */
	ICatalogElement createFolder(String parentId, String name, String alias, String desc, String customImage, boolean hiddenInBrowse);
	void updateCatalogElement(String id, String name, String alias);
	void updateCatalogElementEx(String id, String name, String alias, boolean hiddenInBrowse);
	void updateCatalogElementImage(String id, String path);
	void deleteCatalogElement(String id);
	void deleteCatalogElementIntern(String id);
	void deleteCatalogElementIntern(String id, boolean deleteResource, boolean cascadeDelete);
	
	IResourcePermission getAssignedPermissions(String id);
	List<? extends IResourcePermissionItem> getInheritedPermissions(String id);
	List<? extends IResourcePermissionItem> getInheritedPermissionsByRole(String id, String roleId);
	
	void assertAccessible(String id, PurviewType purviewType);
	void setAssignedPermissions(String id, boolean canInherit, List<? extends IResourcePermissionItem> assignedPermissions);
	void setOwner(String id, String ownerId, AssigneeType type);
	void setAssignedPermissionByUser(String id, String userId, String purviewType,
			boolean granted, String startOn);
	void setAssignedPermissionByRole(String id, String roleId, String purviewType,
			boolean granted, String startOn);
	void setAssignedPermissionByGroup(String id, String groupId,
			String purviewType, boolean granted, String startOn, boolean overwriteProperty);
	
	void changeOrder(String id, int order);
	boolean isAccessible(String id, PurviewType purviewType);
	boolean isCatalogElementAccessible(String id, String lang);
	ResourceStatus getResourceTreeNodeStatus(String id);
	void updateResourceTreeNodeStatus(String id, ResourceStatus status);
	void moveCatalogElement(String id, String newParentId);
	void clearCache();
	ICatalogElement createCatalogElement(String parentId, String type, String name, String alias, String desc, int order, String customImage);
	void changeCatalogElementType(String id, String newType);
	/**
	 * Exporter builds its path strings from getParentCatalogElement itself, not through this
	 * method or getCatalogElementPath.
	 */
	String getCatalogElementFullPath(String id);
	List<? extends ICatalogElement> getCatalogElementPath(String id);

	List<? extends ICatalogElement> getCatalogElementByName(String name);
	List<String> getPurviewTypes(String id);
	List<List<String>> getPurviewTypeOrders(String id);
	
	void changeChildrenOrders(String parentId, List<String> ids);
	/**
	 * The parameters mirror the attributes written by Exporter.buildAttributes (path, path2, name,
	 * alias, customImage) and the argument order of the ImportResourceItem constructor, plus the
	 * source XML element.
	 */
	ImportResourceItem parseImportItem(String id, String type, String path,
			String path2, String name, String alias, String customImage,Element element);
	List<ICatalogSearchResult> searchCatalogTree(String query, String language);
	ICatalogSearchResult getSearchResultByElementId(String elementId);
	List getBusinessViewCatalogTreeByProcedureId(String procedureId, String businessViewId);
	List<? extends ICatalogElement> getOperableChildElements(String parentId);
	List<? extends ICatalogElement> getOperableChildElementsWithPurviewType(String parentId, String purviewType);
	List<? extends ICatalogElement> getAllElements();
	
	IResourcePermissionItem getAssignedPermissionItemByRole(String elementId, String roleId);
	IResourcePermissionItem getInheritedPermissionItemByRole(String elementId, String roleId);
	boolean canInherited(String id);
	
	<T extends IResource> List<T> orderResource(List<T> rs);
	void checkDuplicateName(String parentId, String newName, String nodeId);
	List<? extends ICatalogElement> getAllChildrenIgnorePurview(String parentId);
	List<? extends ICatalogElement> getCatalogElementByType(String type);
	
	void addDocument(String id);
	void deleteDocument(String id);
}
