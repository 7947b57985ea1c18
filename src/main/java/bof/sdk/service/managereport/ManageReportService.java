package bof.sdk.service.managereport;

import bof.managereport.IManageReportModule;
import bof.managereport.IReportCell;
import bof.managereport.ManageReportBean;
import bof.managereport.RuleBean;
import bof.sdk.ClientConnector;
import bof.sdk.RemoteInvocationHandler;
import bof.sdk.managereport.ISDKManageReportModule;
import bof.user.IDepartment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * @function 报表操作类，实现对各报表的基本操作
 */
public class ManageReportService{
	private ClientConnector clientConnector;
	private IManageReportModule manageReportHandler = null;
	public ManageReportService(ClientConnector conn){
		this.clientConnector = conn;
		// The class loader comes from ISDKManageReportModule while the proxied interface is
		// IManageReportModule. That loader must see IManageReportModule, or proxy creation fails.
		manageReportHandler = (IManageReportModule)Proxy.newProxyInstance(ISDKManageReportModule.class.getClassLoader(),new Class[]{IManageReportModule.class}, new RemoteInvocationHandler(conn,"ManageReportService"));
	}
	
	/**
	 * 打开报表
	 * @param  reportName 报表名称
	 * @return 指标报表返回MetricReport对象，复杂方式报表返回ComplexReport对象，否则返回null
	 */
	public AbstractManageReport openReportByName(String reportName){
		// This makes two remote calls, opening the report and then looking up its type by name,
		// and the type picks the wrapper class.
		ManageReportBean reportBean = manageReportHandler.openReportByName(reportName);
		String reportType = getReportTypeByName(reportName);
		AbstractManageReport ret = null;
		// A null type from the server throws NullPointerException here. Any type other than the
		// two constants returns null.
		if (reportType.equals("METRIC_REPORT")){
			ret = new MetricReport(manageReportHandler);
			ret.setManageReportBean(reportBean);
		}else if (reportType.equals("COMPLEX_REPORT")){
			ret = new ComplexReport(manageReportHandler);
			ret.setManageReportBean(reportBean);
		}
		return ret;
	}
	
	/**
	 *打开复杂方式报表
	 *@param  reportName 复杂方式报表名称
	 *@return 返回complexReport对象
	 */
	public ComplexReport openComplexReportByName(String reportName) {
		// No type check is made here, so the bean is always wrapped as a ComplexReport.
		ManageReportBean reportBean = manageReportHandler.openComplexReportByName(reportName);
		ComplexReport report = new ComplexReport(manageReportHandler);
		report.setManageReportBean(reportBean);
		return report;
	}
	
	/**
	 * 刷新复杂方式报表
	 * @param  reportClientId
	 */
	public void refreshComplexReport(String reportClientId){
		manageReportHandler.refreshComplexReport(reportClientId);
	}
	
	/**
	 * 打开指标方式报表
	 * @param  reportName 指标方式报表名称
	 * @return 返回指标方式报表对象，否则返回null
	 */
	public MetricReport openMetricReportByName(String reportName) {
		// The type is checked before opening, so a non-metric name opens nothing and returns null.
		// A null type throws NullPointerException.
		String reportType = getReportTypeByName(reportName);
		if (reportType.equals("METRIC_REPORT")){
			ManageReportBean reportBean = manageReportHandler.openReportByName(reportName);
			MetricReport report = new MetricReport(manageReportHandler);
			report.setManageReportBean(reportBean);
			return report;
		}else{
			return null;
		}
	}
	
	/**
	 * 关闭指定的报表
	 * @param  reportClientId 打开的报表的clientId
	 */
	public void closeReport(String reportClientId) {
		// Closing is keyed only by clientId; wrapper objects returned by the open methods are left
		// as they are.
		manageReportHandler.removeSessionInfo(reportClientId);
	}
	
	/**
	 * 获取报表类型：指标方式和复杂方式
	 * @param  name 报表名称
	 * @return 指标方式报表返回：METRIC_REPORT，复杂方式报表返回：COMPLEX_REPORT
	 */
	public String getReportTypeByName(String name) {
		return manageReportHandler.getReportTypeByName(name);
	}

	/**
	 * 获取报表数据
	 * @param  reportClientId 打开的报表的clientId
	 * @return 获取报表数据列表，其中列表对象为IReportCell接口对象，内部包含单元格的信息
	 */
	public List<? extends IReportCell> getData(String reportClientId) {
		return manageReportHandler.getData(reportClientId);
	}
	
	/**
	 * 校验报表的错误信息
	 * @param  reportClientId 打开的报表的clientId
	 * @return 返回错误信息列表
	 */
	public List verifyReport(String reportClientId) {
		return manageReportHandler.verifyReport(reportClientId);
	}
	
	/**
	 * 取所有汇总标志
	 * @param  departmentCode
	 * @return 返回汇总标志列表
	 */
	public List<String> getAllSummaryFlag(String departmentCode) {
		return manageReportHandler.getAllSummaryFlag(departmentCode);
	}
	
	/**
	 * 重新计算报表汇总数据
	 * @param reportClientId 打开的报表的clientId
	 */
	public void getSummaryData(String reportClientId) {
		// This returns nothing and only triggers the summary recalculation on the server.
		manageReportHandler.getSummaryData(reportClientId);
	}
	
	/**
	 * 保存报表数据
	 * @param type 保存数据之后，刷新或重新取数标志位
	 * @param reportClientId 打开的报表的clientId
	 */
	public void saveReportData(String type,String reportClientId) {
		manageReportHandler.saveReportData(type, reportClientId);
	}
	/**
	 * 取所有单元格的所有输入条件
	 * @param  coordinates 坐标集合
	 * @param  reportClientId 打开的报表的clientId
	 * @return 所有单元格的输入条件
	 */
	public List<List<String>> getAllInputConditions(List<List<Integer>> coordinates,String reportClientId) {
		// Each coordinate is a List<Integer>, so coordinates holds one such list per cell.
		return manageReportHandler.getAllInputConditions(coordinates, reportClientId);
	}
	
	/**
	 * 根据坐标判断是否是数据展示区
	 * @param  coordinate 坐标
	 * @param  reportClientId 打开的报表的clientId
	 * @return 如果是数据展示区返回true,否则返回false
	 */
	public boolean isDataArea(List<Integer> coordinate,String reportClientId) {
		return manageReportHandler.isDataArea(coordinate, reportClientId);
	}
		
	/**
	 * 报表导出Excel
	 * @param   reportClientId
	 * @param  os 导出文件输出流
	 */
	public void exportExcel(String reportClientId, OutputStream os){
		// The export is keyed by sessionId, which carries the report clientId, e.g.
		// sessionId=abc123.
		String postData = "sessionId=" + reportClientId;
		clientConnector.download("/vision/ManageReportExport", postData, os);
	}
	
	/**
	 * 取数据区域坐标集合
	 * @param  reportClientId
	 * @return 区域坐标集合
	 */
	public List<List<Integer>> getAllDataAreas(String reportClientId) {
		return manageReportHandler.getAllDataAreas(reportClientId);
	}
	/**
	 * 取报表内的计算规则
	 * @param  ruleCoordinates 具有规则单元格的坐标
	 * @param  reportClientId
	 * @return 规则列表
	 */
	public List<RuleBean> getCalRule(List<List<Integer>> ruleCoordinates,String reportClientId) {
		return manageReportHandler.getCalRule(ruleCoordinates, reportClientId);
	}
	/**
	 * 取报表数据状态
	 * @param  reportClientId
	 * @return 报表数据状态
	 */
	public String getReportDataState(String reportClientId) {
		return manageReportHandler.getReportDataState(reportClientId);
	}
	
	/**
	 * 根据条件取报表状态
	 * @param  name
	 * @param  departmentCode
	 * @param  currency
	 * @param  date
	 * @param  interval
	 * @param  summaryFlag
	 * @return 报表状态
	 */
	public String getReportState(String name, String departmentCode,
			String currency, String date, String interval, String summaryFlag) {
		return manageReportHandler.getReportState(name,departmentCode, currency, date, interval, summaryFlag);
	}
	
	/**
	 * 设置参数
	 * @param  paramId 参数编号
	 * @param  value 参数值
	 * @param  displayValue 参数描述
	 * @param  reportClientId
	 */
	public void setParamValue(String paramId, String value, String displayValue,String reportClientId) {
		// This is the same remote method MetricReport.setParamValue uses; clientId goes last.
		manageReportHandler.setParamValue(paramId, value, displayValue, reportClientId);	
	}
	
	/**
	 * 取原始数据
	 * @param  reportClientId
	 * @return 原始数据列表
	 */
	public List getOriginalData(String reportClientId) {
		return manageReportHandler.getOriginalData(reportClientId);
	}
	
	/**
	 * 取单元格的公式展示内容
	 * @param column 列编号
	 * @param row 行编号
	 * @param reportClientId
	 * @return 公式展示内容字符串
	 */
	public String getFormulaContent(int column, int row,String reportClientId) {
		// Column comes before row in this signature.
		return manageReportHandler.getFormulaContent(column, row, reportClientId);
	}

	/**
	 * 对报表进行快照
	 * @param  reportClientId
	 * @param  snapShotName 快照名称
	 */
	public void updateSnapShot(String reportClientId,String snapShotName) {
		manageReportHandler.updateSnapShot(reportClientId, snapShotName);
	}
	
	/**
	 * 查看快照数据
	 * @param  reportClientId
	 * @param  snapShotName 根据快照名称打开指定快照
	 */
	public void displaySnapshotData(String reportClientId, String snapShotName) {
		// This delegates to the remote showSnapShotData and returns nothing.
		manageReportHandler.showSnapShotData(reportClientId, snapShotName);
	}
	
	/**
	 * 查看修正的数据
	 * @param  reportClientId
	 */
	public void displayModifidData(String reportClientId) {
		// The list from getData is discarded; only the remote call is made.
		getData(reportClientId);
	}
	
	/**
	 * 查看原始表未修改的数据
	 * @param  reportClientId
	 */
	public void displayOrginalData(String reportClientId){
		// The list from getOriginalData is discarded; only the remote call is made.
		getOriginalData(reportClientId);
	}
	
	/**
	 * 根据标志查看单元格数据
	 * @param  reportClientId 
	 * @param  flag 修改标志
	 */
	public void displayModifiedDataByFlag(String reportClientId,String flag) {
		manageReportHandler.displayModifiedDataByFlag(reportClientId, flag);
	}

	/**
	 * 取得没有指定快照的下级机构列表
	 * @param  reportClientId
	 * @param  snapShotName 快照名称
	 * @return 没有快照的机构列表
	 */
	public List<? extends IDepartment> getSubDepartmentsWithoutSnapShot(String reportClientId, String snapShotName) {
		return manageReportHandler.getSubDepartmentsWithoutSnapShot(reportClientId, snapShotName);
	}
	
	/**
	 * 汇总快照数据
	 * @param  reportClientId
	 * @param  snapShotName 快照名称
	 */
	public void summarizeSnapShotData(String reportClientId, String snapShotName) {
		manageReportHandler.summarizeSnapShotData(reportClientId, snapShotName);
	}
	
	/**
	 * @param  snapShotName
	 * @param  reportId
	 * @param  params
	 * @return 判断快照是否已经存在
	 */
	public boolean isSnapShotExist(String snapShotName,String reportId, List<String> params){
		// This is keyed by reportId and params, not by an open report's clientId.
		return manageReportHandler.isSnapShotExist(snapShotName, reportId, params);
	}
	
	/**
	 * 根据快照校验报表
	 * @param  reportClientId
	 * @param  snapShotName 
	 * @return 错误信息列表
	 */
	public List verifyReportBySnapShot(String reportClientId, String snapShotName) {
		return manageReportHandler.verifyReportBySnapShot(reportClientId, snapShotName);
	}
	
	/**
	 * 根据快照校验复杂报表
	 * @param  reportClientId
	 * @param  snapShotName	
	 * @return 错误信息列表
	 */
	public List verifyComplexReportBySnapShot(String reportClientId, String snapShotName) {
		// Complex reports map to the remote verifyFreeReportBySnapShot method.
		return manageReportHandler.verifyFreeReportBySnapShot(reportClientId, snapShotName);
	}
	
	/**
	 * 根据条件保存复杂报表标签项
	 * @param  reportId
	 * @param  itemKey
	 * @param  value
	 * @param  paramsInfo
	 * @return  是否保存成功 
	 */
	public boolean saveComplexTabItemValueByParams(String reportId,
			String itemKey, String value, String paramsInfo){
		// This is keyed by reportId and paramsInfo rather than an open report's clientId.
		return manageReportHandler.saveComplexTabItemValueByParams(reportId, itemKey, value, paramsInfo);
	}
	
	/**
	 * 根据条件保存指标报表标签项
	 * @param reportId
	 * @param itemKey
	 * @param value
	 * @param snapShotName
	 * @param departmentCode
	 * @param currency
	 * @param time
	 * @param interval
	 * @return 是否保存成功
	 */
	public boolean saveMetricTabItemValueByParams(String reportId,
			String itemKey, String value, 
			String snapShotName,String departmentCode, String currency, String time, String interval) {
		// This is keyed by reportId plus explicit snapshot, department, currency, time and
		// interval, not by a clientId.
		return manageReportHandler.saveMetricTabItemValueByParams(reportId, itemKey, value, snapShotName, departmentCode, currency, time, interval);
	}
}
