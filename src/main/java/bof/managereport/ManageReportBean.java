/*
 * Read-only description of an opened report. Its clientId is the string that IManageReportModule's
 * per-report methods take. With no setters, the private fields can only be set from inside the
 * class or by reflection.
 */
package bof.managereport;

/**
 * An opened report; clientId tells the opened reports apart.
 */
public class ManageReportBean {
	private String clientId;
	private String id;
	private String name;
	private String alias;
	private String desc;
	private String mapTable;

	public String getClientId() {
		return clientId;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getAlias() {
		return alias;
	}
	public String getDesc() {
		return desc;
	}
	public String getMapTable() {
		return mapTable;
	}
}
