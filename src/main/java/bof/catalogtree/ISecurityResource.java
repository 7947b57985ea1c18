/*
 * Gives an element's assigned permissions as one XML string, which ExporterTest wraps in CDATA.
 */
package bof.catalogtree;

public interface ISecurityResource {
	String getAssignedPermissionXML();
}
