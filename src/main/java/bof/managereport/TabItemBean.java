/*
 * ITabItem implementation as a class, which getComplexReportTabItems returns in a concrete list.
 */
package bof.managereport;

public class TabItemBean implements ITabItem {
	private String itemKey;
	private String value;

	public String getItemKey() {
		return itemKey;
	}
	public String getValue() {
		return value;
	}
}
