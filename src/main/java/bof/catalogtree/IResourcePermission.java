package bof.catalogtree;

import java.util.List;

/**
 * The permissions assigned on one element, and whether it inherits its parent's.
 */
public interface IResourcePermission {
	boolean isCanInherit();
	List<? extends IResourcePermissionItem> getAssignedPermissions();
}
