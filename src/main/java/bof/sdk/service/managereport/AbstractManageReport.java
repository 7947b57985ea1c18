/*
 * Base for open management reports. It holds the ManageReportBean, exposes its fields, and
 * getClientId supplies the key that subclasses pass on each server call.
 */
package bof.sdk.service.managereport;

import bof.managereport.ManageReportBean;

/**
 * @function 报表抽象类，含有报表共有的属性和方法
 * @destOfExtend 复杂报表和指标报表，继承此抽象类
 */
public abstract class AbstractManageReport {
	//报表Bean，封装了报表的属性，其中clientId用于区分打开的报表
	private ManageReportBean manageReportBean;
	public ManageReportBean getManageReportBean() {
		return manageReportBean;
	}
	public void setManageReportBean(ManageReportBean manageReportBean) {
		this.manageReportBean = manageReportBean;
	}
	//获取ClientId
	public String getClientId() {
		// Throws NullPointerException if setManageReportBean was not called first, as the other
		// getters do.
		return manageReportBean.getClientId();
	}
	//报表主键
	public String getId(){
		return manageReportBean.getId();
	}
	//报表名称
	public String getName(){
		return manageReportBean.getName();
	}
	//别名
	public String getAlias() {
		return manageReportBean.getAlias();
	}
	//描述
	public String getDesc(){
		return manageReportBean.getDesc();
	}
	
}
