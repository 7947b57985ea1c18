/*
 * Drives an OLAP analysis report on the server. Opening returns a string that the other calls take
 * as clientId to set parameters, run the query, export or close. Most calls go through a dynamic
 * proxy of IOlapQueryService whose handler targets the remote OlapQueryService. Export instead
 * posts form data to an export servlet and writes the file into the caller's stream.
 */
package bof.sdk.service.analysisreport;

import bof.olap.IOlapQueryService;
import bof.olap.query.IResult;
import bof.sdk.ClientConnector;
import bof.sdk.RemoteInvocationHandler;

import java.io.OutputStream;
import java.lang.reflect.Proxy;

/**
 * @function 分析报告操作类，实现分析报告的基本操作
 */
public class AnalysisReportService {
	private ClientConnector clientConnector;
	private IOlapQueryService olapQueryService;
	public AnalysisReportService(ClientConnector conn){
		this.clientConnector = conn;
		// The proxy implements only IOlapQueryService, so every call made on it is handed to the
		// handler under the service name OlapQueryService.
		olapQueryService = (IOlapQueryService)Proxy.newProxyInstance(IOlapQueryService.class.getClassLoader(),new Class[]{IOlapQueryService.class}, new RemoteInvocationHandler(conn,"OlapQueryService"));
	}
	
	public String openAnalysisReport(String reportId){
		return olapQueryService.openOlapReport(reportId);
	}
	
	public void closeAnalysisReport(String clientId){
		olapQueryService.closeQuery(clientId);
	}
	
	public void setParamValue(String clientId, String id,String value,String displayValue){
		olapQueryService.setParamValueByParameterPanel(clientId, id,value,displayValue);
	}
	
	public IResult executeQuery(String clientId){
		return olapQueryService.executeQuery(clientId);
	}
	
	public void doExport(String clientId, String exportType,String delimiter, OutputStream os){
		// Form-style data: clientId c1, type t and delimiter ; give clientId=c1&type=t&delimiter=;
		String postData = "clientId=" + clientId + "&type=" + exportType + "&delimiter="+delimiter;
		clientConnector.download("/vision/OlapExportServlet", postData, os);
	}
	
	
	public void setParameterValueAsDefault(String clientId, String paramId){
		olapQueryService.setParameterValueAsDefault(clientId, paramId);
	}
	
	
	
}
