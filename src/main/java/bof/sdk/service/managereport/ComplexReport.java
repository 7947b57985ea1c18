/*
 * Complex-mode report handle that scopes each IManageReportModule call to its own client id, so
 * its bean must be set before any method runs.
 */
package bof.sdk.service.managereport;

import bof.managereport.IManageReportModule;
import bof.managereport.IParam;
import bof.managereport.TabItemBean;

import java.util.List;

/**
 * @function 复杂方式报表类，提供复杂方式报表的基本操作，包括取标签信息，返回参数对象信息，以及设置参数值等
 */
public class ComplexReport extends AbstractManageReport{
	
	private  IManageReportModule handler;
	public ComplexReport(IManageReportModule handler){
		this.handler = handler;
	}
	 //取复杂方式报表标签信息
	public List<TabItemBean> getTabItems() {
		return handler.getComplexReportTabItems(getClientId());
	}
	//复杂方式报表参数对象
	 public List<? extends IParam> getParams() {
		 return handler.getComplexReportParams(getClientId());
	 }
	 //设置参数新值
	 public void setParamValue(String paramId,String value,String displayValue){
		 handler.setComplexReportParamValue(getClientId(), paramId, value, displayValue);
	 }
	 //复杂方式标签数据修改并保存
	 public boolean saveTabItemValue(String itemKey,String value){
		// Returns the handler's boolean as is; the edit applies to the open report that this
		// client id names.
		return  handler.saveComplexTabItemValue(this.getClientId(),itemKey, value);
	 }
}
