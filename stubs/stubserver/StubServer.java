package stubserver;

import bof.sdk.ClientConnector;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the BI server, which is a host program not rebuilt here: it lets the SDK run. It
 * serves on this machine's loopback address the remote-call path that ClientConnector posts to,
 * dispatching by service and method name, and the two download paths the SDK names. Its starting
 * state is read from stubs/stub-data.json and kept in memory.
 */
public class StubServer {
	public static final String DATA_FILE = "stubs/stub-data.json";
	private final HttpServer server;
	private final Map<String, Object> services = new HashMap<String, Object>();

	public StubServer(int port) throws IOException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), "UTF-8"));
		CatalogService catalog = new CatalogService(data.getJSONArray("catalog"));
		services.put("CatalogService", catalog);
		services.put("UrlLinkService", new UrlLinkService(catalog));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(ClientConnector.INVOKE_PATH, ex -> reply(ex, 200, invoke(new JSONObject(body(ex))).toString()));
		OlapQueryService olap = new OlapQueryService(data.getJSONArray("olapReports"));
		services.put("OlapQueryService", olap);
		server.createContext("/vision/OlapExportServlet", ex -> download(ex, () -> olap.export(form(ex))));
		ManageReportService manageReport = new ManageReportService(data.getJSONObject("manageReports"));
		services.put("ManageReportService", manageReport);
		server.createContext("/vision/ManageReportExport", ex -> download(ex, () -> manageReport.export(form(ex).get("sessionId"))));
		server.start();
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	static JSONObject find(JSONArray list, String key, String value) {
		for (Object o : list) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		throw new IllegalArgumentException("unknown " + key + ": " + value);
	}

	static JSONObject session(Map<String, JSONObject> sessions, String clientId) {
		if (!sessions.containsKey(clientId)) {
			throw new IllegalArgumentException("unknown clientId: " + clientId);
		}
		return sessions.get(clientId);
	}

	private JSONObject invoke(JSONObject call) {
		try {
			Object service = services.get(call.getString("service"));
			JSONArray params = call.getJSONArray("params");
			for (Method m : service == null ? new Method[0] : service.getClass().getMethods()) {
				if (m.getName().equals(call.getString("method")) && m.getParameterCount() == params.length()) {
					Object[] args = new Object[params.length()];
					for (int i = 0; i < args.length; i++) {
						Object v = params.get(i);
						Class<?> type = m.getParameterTypes()[i];
						args[i] = JSONObject.NULL.equals(v) ? null : type == String.class ? v.toString() : type == int.class ? ((Number) v).intValue() : v;
					}
					return new JSONObject().put("retCode", 0).put("result", m.invoke(service, args));
				}
			}
			throw new IllegalArgumentException("unknown service or method: " + call.getString("service") + "." + call.getString("method"));
		} catch (InvocationTargetException e) {
			return new JSONObject().put("retCode", 1).put("message", String.valueOf(e.getCause()));
		} catch (Exception e) {
			return new JSONObject().put("retCode", 1).put("message", String.valueOf(e));
		}
	}

	private static void download(HttpExchange ex, Callable<String> text) throws IOException {
		String body;
		try {
			body = text.call();
		} catch (Exception e) {
			reply(ex, 404, String.valueOf(e));
			return;
		}
		reply(ex, 200, body);
	}

	static String body(HttpExchange ex) throws IOException {
		return IOUtils.toString(ex.getRequestBody(), "UTF-8");
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body(ex).split("&")) {
			int i = pair.indexOf('=');
			form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return form;
	}

	static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(Integer.parseInt(args[0]));
		System.out.println("BI server stand-in at " + server.getUrl());
	}
}
