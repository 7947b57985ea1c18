/*
 * Declares the operations on reports opened through the open calls, whose ManageReportBean
 * clientId nearly every later call takes. These calls read cells, data areas, rules and tab items,
 * write parameters and tab values, and save, verify and summarize snapshots. getReportState,
 * isSnapShotExist and the ByParams save methods are addressed by report name or id plus parameter
 * values instead of a clientId. getAllSummaryFlag takes only a department code, and
 * getReportTypeByName takes only a report name.
 */
package bof.managereport;

import bof.user.IDepartment;

import java.util.List;

/**
 * Opened reports are addressed by the clientId of the bean that the open calls return.
 * Coordinates are lists of column and row.
 */
public interface IManageReportModule {
	ManageReportBean openReportByName(String reportName);
	ManageReportBean openComplexReportByName(String reportName);
	String getReportTypeByName(String name);
	void refreshComplexReport(String clientId);
	void removeSessionInfo(String clientId);

	List<? extends IReportCell> getData(String clientId);
	List getOriginalData(String clientId);
	List verifyReport(String clientId);
	List<String> getAllSummaryFlag(String departmentCode);
	void getSummaryData(String clientId);
	void saveReportData(String type, String clientId);
	String getReportDataState(String clientId);
	String getReportState(String name, String departmentCode, String currency, String date, String interval, String summaryFlag);

	/**
	 * Each coordinate is a two-item list, column first and row second, as the interface's note
	 * says.
	 */
	List<List<String>> getAllInputConditions(List<List<Integer>> coordinates, String clientId);
	/**
	 * Takes one coordinate in the same column-then-row order.
	 */
	boolean isDataArea(List<Integer> coordinate, String clientId);
	List<List<Integer>> getAllDataAreas(String clientId);
	List<RuleBean> getCalRule(List<List<Integer>> ruleCoordinates, String clientId);
	/**
	 * Unlike the list coordinates, column and row arrive here as two separate ints, column first.
	 */
	String getFormulaContent(int column, int row, String clientId);

	/**
	 * Here clientId comes last, while setComplexReportParamValue takes it first; swapping them
	 * sends the wrong string as the id.
	 */
	void setParamValue(String paramId, String value, String displayValue, String clientId);
	List<? extends IParam> getParams(String clientId);
	List<? extends IParam> getComplexReportParams(String clientId);
	void setComplexReportParamValue(String clientId, String paramId, String value, String displayValue);

	/**
	 * The snapshot methods name a snapshot by the string passed next to the clientId.
	 */
	void updateSnapShot(String clientId, String snapShotName);
	void showSnapShotData(String clientId, String snapShotName);
	void displayModifiedDataByFlag(String clientId, String flag);
	List<? extends IDepartment> getSubDepartmentsWithoutSnapShot(String clientId, String snapShotName);
	void summarizeSnapShotData(String clientId, String snapShotName);
	boolean isSnapShotExist(String snapShotName, String reportId, List<String> params);
	List verifyReportBySnapShot(String clientId, String snapShotName);
	List verifyFreeReportBySnapShot(String clientId, String snapShotName);

	List<? extends ITabItem> getReportTabItems(String clientId);
	List<? extends ITabItem> getRepInfoData(String clientId);
	List<TabItemBean> getComplexReportTabItems(String clientId);
	String getReportSummaryFlag(String clientId);
	List<AttributeInfo> getReportAvailableAttributes(String clientId);
	List<MetricInfo> getReportAvailableMetrics(String clientId);
	boolean saveMetricTabItemValue(String clientId, String itemKey, String value, String snapShotName);
	boolean saveComplexTabItemValue(String clientId, String itemKey, String value);
	boolean saveComplexTabItemValueByParams(String reportId, String itemKey, String value, String paramsInfo);
	/**
	 * Addresses the report by id together with a snapshot name and department, currency, time and
	 * interval values, in the same order getReportState uses for them.
	 */
	boolean saveMetricTabItemValueByParams(String reportId, String itemKey, String value,
			String snapShotName, String departmentCode, String currency, String time, String interval);
}
