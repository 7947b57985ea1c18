/*
 * Gives typed access to the server's catalog tree: browsing elements, creating folders and
 * elements, and reading or assigning permissions by user, role or group. Most methods forward
 * unchanged to a dynamic proxy of ICatalogTreeModule, which a RemoteInvocationHandler routes to
 * the remote CatalogService. The URL link methods call the remote UrlLinkService by name through
 * the ClientConnector instead, and read the InvokeResult themselves.
 */
package bof.sdk.service.catalog;

import bof.BOFException;
import bof.catalogtree.ICatalogElement;
import bof.catalogtree.ICatalogTreeModule;
import bof.catalogtree.IResourcePermission;
import bof.catalogtree.IResourcePermissionItem;
import bof.sdk.ClientConnector;
import bof.sdk.InvokeResult;
import bof.sdk.RemoteInvocationHandler;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * @function 目录服务类，提供目录内部对象操作，如获取目录数据及目录权限设置等
 */
public class CatalogService {
	private ClientConnector clientConnector;
	/**
	 * Built once in the constructor; every forwarding method depends on it.
	 */
	private ICatalogTreeModule catalogHandler = null;
	public CatalogService(ClientConnector conn){
		this.clientConnector = conn;
		// Each interface call on the proxy goes to the handler under the service name
		// CatalogService, so this class adds no logic of its own around those calls.
		catalogHandler = (ICatalogTreeModule)Proxy.newProxyInstance(ICatalogTreeModule.class.getClassLoader(),new Class[]{ICatalogTreeModule.class}, new RemoteInvocationHandler(conn,"CatalogService")); 
	}
	
	public boolean isCatalogElementAccessible(String elementId, String type) {
		return catalogHandler.isCatalogElementAccessible(elementId, type);
	}
	
	public List getRootElements() {
		return catalogHandler.getRootElements();
	}

	/**
	 * Returns the direct children of nodeId, in whatever form the proxied call returns them.
	 */
	public List getChildElements(String nodeId) {
		return catalogHandler.getChildElements(nodeId);
	}
	
	public ICatalogElement createFolder(String parentNodeId, String name, String alias, String desc,
			String customImage, boolean hiddenInBrowse) {
		// hiddenInBrowse and customImage are passed to the server as given and are not checked
		// here.
		return catalogHandler.createFolder(parentNodeId, name, alias, desc, customImage, hiddenInBrowse);
	}

	public ICatalogElement createCatalogElement(String parentId,
			String type, String name, String alias, String desc, int order, String customImage) {
		return catalogHandler.createCatalogElement(parentId, type, name, alias, desc, order, customImage);
	}
	
	public void setAssignedPermissionByUser(String elementId, String userId,
			String type, boolean inherited, String permissionDescendType) {
		// Assigns a permission type on elementId to one user; inherited and permissionDescendType
		// go to the server unchanged.
		catalogHandler.setAssignedPermissionByUser(elementId, userId, type, inherited, permissionDescendType);
	}

	public void setAssignedPermissionByRole(String elementId, String roleId,
			String type, boolean inherited, String permissionDescendType) {
		// Same as the user variant, but the permission is assigned to a role.
		catalogHandler.setAssignedPermissionByRole(elementId, roleId, type, inherited, permissionDescendType);
	}

	public void setAssignedPermissionByGroup(String elementId, String groupId,
			String type, boolean inherited, String permissionDescendType,
			boolean isGroupDescend) {
		// Like the user and role variants, with an extra isGroupDescend flag that is passed
		// through as given.
		catalogHandler.setAssignedPermissionByGroup(elementId, groupId, type, inherited, permissionDescendType,isGroupDescend);
	}

	// 获得资源分配权限
	public IResourcePermission getAssignedPermissions(String resId) {
		return catalogHandler.getAssignedPermissions(resId);
	}

	// 获得资源继承权限信息
	public List<? extends IResourcePermissionItem> getInheritedPermissions(
			String resId) {
		return catalogHandler.getInheritedPermissions(resId);
	}
	
	// 根据ID获取目录元素
	public ICatalogElement getCatalogElementById(String elementId) {
		return catalogHandler.getCatalogElementById(elementId);
	}
	
	//通过资源类型得到资源信息
	public List<? extends ICatalogElement> getCatalogElementByType(String type) {
		return catalogHandler.getCatalogElementByType(type);
	}
	
	/**
	 *@Describe:创建URL链接资源
	 *@param  parentFolderId : 父节点ID
	 *@param  urlName 	 : URL 名称
	 *@param  urlAlias 	 : URL 别名
	 *@param  urlDesc : URL 描述
	 *@param  url : URL 地址
	 *@param  setting : 链接类型
	 *@return URL ID，创建不成功返回null
	 */
	public String createURLLink(String parentFolderId, String urlName, String urlAlias, 
			String urlDesc, String url, String setting) {
		// Arguments are sent by position, so the array order must match the remote createURLLink
		// parameters.
		InvokeResult result = clientConnector.remoteInvoke("UrlLinkService","createURLLink", new Object[]{parentFolderId, urlName, urlAlias, 
				urlDesc, url, setting});
		// getResult reads the same stored reply each time. A failed call or a null result returns
		// null; otherwise the result's string form is returned, such as the new URL id.
		if(result.getResult()!=null){
			return result.getResult().toString();
		}else {
			return null;
		}
	}
	
	/**
	 *@Describe:更新URL链接资源
	 *@param  urlID  : URL ID
	 *@param  urlAlias 	 : URL 别名
	 *@param  urlDesc : URL 描述
	 *@param  url : URL 地址
	 *@param  setting : 链接类型
	 */
	public void updateURLLink(String urlID, String urlAlias, 
			String urlDesc, String url, String setting) {
		// A failed update throws BOFException, as the proxied calls do.
		InvokeResult result = clientConnector.remoteInvoke("UrlLinkService","updateURLLink", new Object[]{urlID, urlAlias, 
				urlDesc, url, setting});
		if(!result.isSucceed()){
			throw new BOFException("UrlLinkService.updateURLLink");
		}
	}
	
	
}
