package bof.catalogtree;

/**
 * One assignment: who it is for, which purview type, whether it is granted and how it descends.
 */
public interface IResourcePermissionItem {
	String getAssigneeId();
	AssigneeType getAssigneeType();
	String getPurviewType();
	boolean isGranted();
	String getStartOn();
}
