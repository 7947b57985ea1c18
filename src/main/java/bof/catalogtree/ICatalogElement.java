/*
 * Read-only view of one catalog tree node: identity, labels, type, order, display flags and
 * extension data.
 */
package bof.catalogtree;

public interface ICatalogElement {
	public String getId();
	public String getName();
	public String getAlias();
	public String getDesc();
	public String getType();
	public boolean isHasChild();
	public int getOrder();
	public String getExtended();
	public boolean isHiddenInBrowse();
	public String getCustomImage();
}
