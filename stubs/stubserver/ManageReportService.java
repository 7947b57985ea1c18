/*
 * Every method taking a clientId reads or replaces that session's cells or params through
 * StubServer.session. Client ids come from a counter (report1, report2 and so on). Saved-data keys
 * join the report id with the session's parameter values. Snapshot keys also hold the snapshot
 * name, and may swap in another department's id, which is how sub-department snapshots are found.
 * Tab item values are copied from the report definition the first time their key is asked for.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.session;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the BI server's manage-report service: no formulas are evaluated. An opened report
 * is a session with copies of the report's parameters and cells from stubs/stub-data.json; saved
 * data, snapshots and tab item values are kept by report id and parameter values. Coordinates are
 * lists of column and row.
 */
public class ManageReportService {
	private final JSONArray reports;
	private final JSONArray departments;
	private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private final Map<String, JSONObject> saved = new HashMap<String, JSONObject>();
	private final Map<String, JSONArray> snapshots = new HashMap<String, JSONArray>();
	private final Map<String, JSONArray> tabValues = new HashMap<String, JSONArray>();
	private int nextId;

	ManageReportService(JSONObject data) {
		reports = data.getJSONArray("reports");
		departments = data.getJSONArray("departments");
	}

	private static JSONArray copy(JSONArray array) {
		return new JSONArray(array.toString());
	}

	private JSONObject report(JSONObject session) {
		return session.getJSONObject("report");
	}

	private String paramValue(JSONObject session, String paramId) {
		return find(session.getJSONArray("params"), "id", paramId).getString("value");
	}

	// the session's parameter values, with the department's replaced where one is given
	private String values(JSONObject session, String department) {
		List<String> values = new ArrayList<String>();
		for (Object p : session.getJSONArray("params")) {
			values.add(department != null && ((JSONObject) p).getString("id").equals("department") ? department : ((JSONObject) p).getString("value"));
		}
		return String.join(",", values);
	}

	private String dataKey(JSONObject session) {
		return report(session).getString("id") + "|" + values(session, null);
	}

	private String snapShotKey(JSONObject session, String snapShotName, String department) {
		return report(session).getString("id") + "|" + snapShotName + "|" + values(session, department);
	}

	private JSONArray snapShot(JSONObject session, String snapShotName) {
		JSONArray cells = snapshots.get(snapShotKey(session, snapShotName, null));
		if (cells == null) {
			throw new IllegalArgumentException("no snapshot " + snapShotName);
		}
		return cells;
	}

	private static JSONObject cell(JSONArray cells, int column, int row) {
		for (Object c : cells) {
			if (((JSONObject) c).getInt("column") == column && ((JSONObject) c).getInt("row") == row) {
				return (JSONObject) c;
			}
		}
		return new JSONObject();
	}

	private JSONObject cell(String clientId, JSONArray coordinate) {
		return cell(getData(clientId), coordinate.getInt(0), coordinate.getInt(1));
	}

	private JSONObject open(String reportName) {
		JSONObject report = find(reports, "name", reportName);
		String clientId = "report" + ++nextId;
		sessions.put(clientId, new JSONObject().put("report", report).put("params", copy(report.getJSONArray("params")))
				.put("cells", copy(report.getJSONArray("cells"))).put("snapShot", ""));
		return new JSONObject().put("clientId", clientId).put("id", report.getString("id")).put("name", reportName)
				.put("alias", report.getString("alias")).put("desc", report.getString("desc")).put("mapTable", report.getString("mapTable"));
	}

	public JSONObject openReportByName(String reportName) {
		return open(reportName);
	}

	public JSONObject openComplexReportByName(String reportName) {
		return open(reportName);
	}

	public String getReportTypeByName(String name) {
		return find(reports, "name", name).getString("type");
	}

	public void refreshComplexReport(String clientId) {
		JSONObject session = session(sessions, clientId);
		JSONObject data = saved.get(dataKey(session));
		session.put("cells", copy(data != null ? data.getJSONArray("cells") : report(session).getJSONArray("cells")));
	}

	public void removeSessionInfo(String clientId) {
		session(sessions, clientId);
		sessions.remove(clientId);
	}

	public JSONArray getData(String clientId) {
		return session(sessions, clientId).getJSONArray("cells");
	}

	public JSONArray getOriginalData(String clientId) {
		return report(session(sessions, clientId)).getJSONArray("cells");
	}

	private static JSONArray verify(JSONArray cells) {
		JSONArray messages = new JSONArray();
		for (Object o : cells) {
			JSONObject c = (JSONObject) o;
			if (c.optBoolean("dataArea") && !c.getString("value").matches("-?\\d+(\\.\\d+)?")) {
				messages.put("cell (" + c.getInt("column") + "," + c.getInt("row") + "): " + c.getString("value") + " is not a number");
			}
		}
		return messages;
	}

	public JSONArray verifyReport(String clientId) {
		return verify(getData(clientId));
	}

	public JSONArray getAllSummaryFlag(String departmentCode) {
		return find(departments, "id", departmentCode).getJSONArray("summaryFlags");
	}

	public void getSummaryData(String clientId) {
		find(session(sessions, clientId).getJSONArray("params"), "id", "summaryFlag").put("value", "1");
	}

	public String getReportSummaryFlag(String clientId) {
		return paramValue(session(sessions, clientId), "summaryFlag");
	}

	public void saveReportData(String type, String clientId) {
		JSONObject session = session(sessions, clientId);
		saved.put(dataKey(session), new JSONObject().put("cells", copy(session.getJSONArray("cells"))).put("state", "SAVED"));
	}

	private String state(String key) {
		return saved.containsKey(key) ? saved.get(key).getString("state") : "UNSAVED";
	}

	public String getReportDataState(String clientId) {
		return state(dataKey(session(sessions, clientId)));
	}

	public String getReportState(String name, String departmentCode, String currency, String date, String interval, String summaryFlag) {
		return state(find(reports, "name", name).getString("id") + "|" + String.join(",", departmentCode, currency, date, interval, summaryFlag));
	}

	public JSONArray getAllInputConditions(JSONArray coordinates, String clientId) {
		JSONArray ret = new JSONArray();
		for (Object coordinate : coordinates) {
			ret.put(cell(clientId, (JSONArray) coordinate).optJSONArray("inputConditions", new JSONArray()));
		}
		return ret;
	}

	public boolean isDataArea(JSONArray coordinate, String clientId) {
		return cell(clientId, coordinate).optBoolean("dataArea");
	}

	public JSONArray getAllDataAreas(String clientId) {
		JSONArray ret = new JSONArray();
		for (Object c : getData(clientId)) {
			if (((JSONObject) c).optBoolean("dataArea")) {
				ret.put(new JSONArray().put(((JSONObject) c).getInt("column")).put(((JSONObject) c).getInt("row")));
			}
		}
		return ret;
	}

	public JSONArray getCalRule(JSONArray ruleCoordinates, String clientId) {
		JSONArray ret = new JSONArray();
		for (Object coordinate : ruleCoordinates) {
			JSONObject c = cell(clientId, (JSONArray) coordinate);
			if (c.has("rule")) {
				ret.put(new JSONObject().put("row", c.getInt("row")).put("column", c.getInt("column")).put("rule", c.getString("rule")));
			}
		}
		return ret;
	}

	public String getFormulaContent(int column, int row, String clientId) {
		return cell(getData(clientId), column, row).optString("formula", null);
	}

	public void setParamValue(String paramId, String value, String displayValue, String clientId) {
		find(session(sessions, clientId).getJSONArray("params"), "id", paramId).put("value", value).put("displayValue", displayValue);
	}

	public void setComplexReportParamValue(String clientId, String paramId, String value, String displayValue) {
		setParamValue(paramId, value, displayValue, clientId);
	}

	public JSONArray getParams(String clientId) {
		return session(sessions, clientId).getJSONArray("params");
	}

	public JSONArray getComplexReportParams(String clientId) {
		return getParams(clientId);
	}

	public void updateSnapShot(String clientId, String snapShotName) {
		JSONObject session = session(sessions, clientId);
		snapshots.put(snapShotKey(session, snapShotName, null), copy(session.getJSONArray("cells")));
		session.put("snapShot", snapShotName);
	}

	public void showSnapShotData(String clientId, String snapShotName) {
		JSONObject session = session(sessions, clientId);
		session.put("cells", copy(snapShot(session, snapShotName))).put("snapShot", snapShotName);
	}

	public void displayModifiedDataByFlag(String clientId, String flag) {
		JSONArray kept = new JSONArray();
		for (Object c : getData(clientId)) {
			if (flag.equals(((JSONObject) c).optString("flag"))) {
				kept.put(c);
			}
		}
		session(sessions, clientId).put("cells", kept);
	}

	private List<JSONObject> subDepartments(JSONObject session) {
		List<JSONObject> ret = new ArrayList<JSONObject>();
		for (Object d : departments) {
			if (paramValue(session, "department").equals(((JSONObject) d).optString("parent"))) {
				ret.add((JSONObject) d);
			}
		}
		return ret;
	}

	public JSONArray getSubDepartmentsWithoutSnapShot(String clientId, String snapShotName) {
		JSONObject session = session(sessions, clientId);
		JSONArray ret = new JSONArray();
		for (JSONObject d : subDepartments(session)) {
			if (!snapshots.containsKey(snapShotKey(session, snapShotName, d.getString("id")))) {
				ret.put(new JSONObject().put("id", d.getString("id")).put("name", d.getString("name")));
			}
		}
		return ret;
	}

	// each data cell becomes the sum of that cell over the sub-departments' snapshots of the name
	public void summarizeSnapShotData(String clientId, String snapShotName) {
		JSONObject session = session(sessions, clientId);
		JSONArray cells = copy(session.getJSONArray("cells"));
		for (Object o : cells) {
			JSONObject c = (JSONObject) o;
			if (c.optBoolean("dataArea")) {
				BigDecimal sum = BigDecimal.ZERO;
				for (JSONObject d : subDepartments(session)) {
					JSONArray snapShot = snapshots.get(snapShotKey(session, snapShotName, d.getString("id")));
					if (snapShot != null) {
						sum = sum.add(new BigDecimal(cell(snapShot, c.getInt("column"), c.getInt("row")).getString("value")));
					}
				}
				c.put("value", sum.toPlainString());
			}
		}
		session.put("cells", cells);
	}

	public boolean isSnapShotExist(String snapShotName, String reportId, JSONArray params) {
		List<String> values = new ArrayList<String>();
		for (Object p : params) {
			values.add(p.toString());
		}
		return snapshots.containsKey(reportId + "|" + snapShotName + "|" + String.join(",", values));
	}

	public JSONArray verifyReportBySnapShot(String clientId, String snapShotName) {
		return verify(snapShot(session(sessions, clientId), snapShotName));
	}

	public JSONArray verifyFreeReportBySnapShot(String clientId, String snapShotName) {
		return verifyReportBySnapShot(clientId, snapShotName);
	}

	public JSONArray getReportTabItems(String clientId) {
		return report(session(sessions, clientId)).getJSONArray("tabItems");
	}

	public JSONArray getReportAvailableAttributes(String clientId) {
		return report(session(sessions, clientId)).getJSONArray("attributes");
	}

	public JSONArray getReportAvailableMetrics(String clientId) {
		return report(session(sessions, clientId)).getJSONArray("metrics");
	}

	// tab item values of a metric report are kept by snapshot name, department, currency, date and
	// interval; those of a complex report by its parameter values
	private JSONArray tabValues(String reportId, String key) {
		if (!tabValues.containsKey(reportId + "|" + key)) {
			tabValues.put(reportId + "|" + key, copy(find(reports, "id", reportId).getJSONArray("tabItems")));
		}
		return tabValues.get(reportId + "|" + key);
	}

	private JSONArray metricTabValues(JSONObject session, String snapShotName) {
		return tabValues(report(session).getString("id"), String.join(",", snapShotName, paramValue(session, "department"),
				paramValue(session, "currency"), paramValue(session, "date"), paramValue(session, "interval")));
	}

	private static boolean saveTabItem(JSONArray items, String itemKey, String value) {
		for (Object item : items) {
			if (((JSONObject) item).getString("itemKey").equals(itemKey)) {
				((JSONObject) item).put("value", value);
				return true;
			}
		}
		return false;
	}

	public JSONArray getRepInfoData(String clientId) {
		JSONObject session = session(sessions, clientId);
		return metricTabValues(session, session.getString("snapShot"));
	}

	public boolean saveMetricTabItemValue(String clientId, String itemKey, String value, String snapShotName) {
		return saveTabItem(metricTabValues(session(sessions, clientId), snapShotName), itemKey, value);
	}

	public boolean saveMetricTabItemValueByParams(String reportId, String itemKey, String value, String snapShotName,
			String departmentCode, String currency, String time, String interval) {
		return saveTabItem(tabValues(reportId, String.join(",", snapShotName, departmentCode, currency, time, interval)), itemKey, value);
	}

	public JSONArray getComplexReportTabItems(String clientId) {
		JSONObject session = session(sessions, clientId);
		return tabValues(report(session).getString("id"), values(session, null));
	}

	public boolean saveComplexTabItemValue(String clientId, String itemKey, String value) {
		return saveTabItem(getComplexReportTabItems(clientId), itemKey, value);
	}

	public boolean saveComplexTabItemValueByParams(String reportId, String itemKey, String value, String paramsInfo) {
		return saveTabItem(tabValues(reportId, paramsInfo), itemKey, value);
	}

	// the session's cells as tab-separated text, one row a line
	String export(String clientId) {
		Map<Integer, Map<Integer, String>> rows = new TreeMap<Integer, Map<Integer, String>>();
		for (Object o : getData(clientId)) {
			JSONObject c = (JSONObject) o;
			rows.computeIfAbsent(c.getInt("row"), r -> new TreeMap<Integer, String>()).put(c.getInt("column"), c.getString("value"));
		}
		StringBuilder text = new StringBuilder();
		for (Map<Integer, String> row : rows.values()) {
			text.append(String.join("\t", row.values())).append('\n');
		}
		return text.toString();
	}
}
