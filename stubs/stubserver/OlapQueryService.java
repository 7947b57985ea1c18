package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the BI server's OLAP query service: a query session over one analysis report of
 * stubs/stub-data.json selects the rows whose parameter columns hold the parameters' values.
 */
public class OlapQueryService {
	private final JSONArray reports;
	private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private int nextId;

	OlapQueryService(JSONArray reports) {
		this.reports = reports;
	}

	public String openOlapReport(String reportId) {
		JSONObject report = find(reports, "id", reportId);
		JSONObject session = new JSONObject().put("report", report).put("values", new JSONObject());
		String clientId = "olap" + ++nextId;
		sessions.put(clientId, session);
		for (Object p : report.getJSONArray("params")) {
			setParameterValueAsDefault(clientId, ((JSONObject) p).getString("id"));
		}
		return clientId;
	}

	public void setParamValueByParameterPanel(String clientId, String paramId, String value, String displayValue) {
		JSONObject session = session(sessions, clientId);
		find(session.getJSONObject("report").getJSONArray("params"), "id", paramId);
		session.getJSONObject("values").put(paramId, new JSONObject().put("value", value).put("displayValue", displayValue));
	}

	public void setParameterValueAsDefault(String clientId, String paramId) {
		JSONObject param = find(session(sessions, clientId).getJSONObject("report").getJSONArray("params"), "id", paramId);
		setParamValueByParameterPanel(clientId, paramId, param.getString("value"), param.getString("displayValue"));
	}

	private List<JSONArray> selectedRows(String clientId) {
		JSONObject session = session(sessions, clientId);
		List<JSONArray> ret = new ArrayList<JSONArray>();
		for (Object row : session.getJSONObject("report").getJSONArray("rows")) {
			boolean selected = true;
			for (Object p : session.getJSONObject("report").getJSONArray("params")) {
				String value = session.getJSONObject("values").getJSONObject(((JSONObject) p).getString("id")).getString("value");
				selected &= ((JSONArray) row).get(((JSONObject) p).getInt("column")).toString().equals(value);
			}
			if (selected) {
				ret.add((JSONArray) row);
			}
		}
		return ret;
	}

	public JSONObject executeQuery(String clientId) {
		List<JSONArray> rows = selectedRows(clientId);
		JSONArray cells = new JSONArray();
		for (JSONArray row : rows) {
			for (Object value : row) {
				cells.put(new JSONObject().put("value", value));
			}
		}
		return new JSONObject().put("rowSize", rows.size()).put("columnSize", session(sessions, clientId).getJSONObject("report").getJSONArray("columns").length())
				.put("cells", cells).put("axes", new JSONArray().put(new JSONObject()).put(new JSONObject()));
	}

	public void closeQuery(String clientId) {
		session(sessions, clientId);
		sessions.remove(clientId);
	}

	String export(Map<String, String> form) {
		StringBuilder text = new StringBuilder();
		for (JSONArray row : selectedRows(form.get("clientId"))) {
			for (int i = 0; i < row.length(); i++) {
				text.append(i == 0 ? "" : form.get("delimiter")).append(row.get(i));
			}
			text.append('\n');
		}
		return text.toString();
	}
}
