/*
 * Kinds of assignee that a permission item names: user, role or group.
 */
package bof.catalogtree;

public enum AssigneeType {
	USER,
	ROLE,
	GROUP
}
