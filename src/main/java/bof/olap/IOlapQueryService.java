package bof.olap;

import bof.olap.query.IResult;

/**
 * Query sessions over analysis reports, addressed by the clientId that openOlapReport returns.
 */
public interface IOlapQueryService {

	String openOlapReport(String reportId);

	void closeQuery(String clientId);

	void setParamValueByParameterPanel(String clientId, String paramId, String value, String displayValue);

	IResult executeQuery(String clientId);

	void setParameterValueAsDefault(String clientId, String paramId);
}
