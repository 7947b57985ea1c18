/*
 * Metric-mode report handle that reads tab items, values, parameters, the summary flag and the
 * available attributes and metrics for one open report, and saves tab edits. Each call forwards to
 * the shared IManageReportModule with this report's client id. Where that id sits in the argument
 * list varies by method; it comes last in setParamValue.
 */
package bof.sdk.service.managereport;

import bof.managereport.AttributeInfo;
import bof.managereport.IManageReportModule;
import bof.managereport.IParam;
import bof.managereport.ITabItem;
import bof.managereport.MetricInfo;

import java.util.List;

/**
 * @function 指标方式报表类，提供指标方式报表的基本处理方法，包括标签展示，参数处理和可用维度、指标列表
 */
public class MetricReport extends AbstractManageReport{

	private  IManageReportModule handler;
	public MetricReport(IManageReportModule handler){
		this.handler = handler;
	}
	
	//取报表的映射表
	public String getMapTable() {
		// Read from the bean set on this object, with no remote call.
		return this.getManageReportBean().getMapTable();
	}
	//取报表标签对应的信息集合
	public List<? extends ITabItem> getTabItems() {
		return handler.getReportTabItems(this.getClientId());
	}
	//取指标方式下，标签所对应的数值
	public List<? extends ITabItem> getTabValues() {
		return handler.getRepInfoData(this.getClientId());
	}
	//取参数集合对象
	public List<? extends IParam> getParams() {
		return  handler.getParams(this.getClientId());
	}
	//设置参数的值
	public void setParamValue(String paramId,String value,String displayValue) {
		 // The client id goes last here, unlike in ComplexReport.setParamValue.
		 handler.setParamValue(paramId, value, displayValue, this.getClientId());
	}
	//取指标报表数据汇总情况
	 public String getSummaryFlag() {
		 return handler.getReportSummaryFlag(this.getClientId());
	 }
	 //取可用维列表
	 public List<AttributeInfo> getAttributes() {
		 return handler.getReportAvailableAttributes(this.getClientId());
	 }
	
	//取可用指标列表
	public List<MetricInfo> getMetrics() {
		return handler.getReportAvailableMetrics(this.getClientId());
	}
	
	//指标方式报表标签数据修改并保存
	 public boolean saveTabItemValue(String itemKey,String value,String snapShotName){
		// snapShotName travels with the edit, and the boolean result comes straight from the
		// handler.
		return  handler.saveMetricTabItemValue(this.getClientId(),itemKey, value,snapShotName);
	 }

}
