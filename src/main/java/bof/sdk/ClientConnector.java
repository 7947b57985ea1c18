/*
 * Both public calls go through post, which opens a new HttpURLConnection for each request and
 * writes the body as UTF-8. post returns the response stream, which the caller closes in
 * try-with-resources. remoteInvoke parses the reply as JSON, while download copies the raw bytes
 * to the caller's stream. Any IOException is rethrown as an UncheckedIOException.
 */
package bof.sdk;

import bof.net.sf.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

/**
 * Talks to the BI server at a base URL such as http://host:port. A remote call posts
 * {service, method, params} as JSON to INVOKE_PATH, and the reply {retCode, result} is read into
 * an InvokeResult.
 */
public class ClientConnector {
	public static final String INVOKE_PATH = "/vision/RemoteInvoke";
	private String baseUrl;

	public ClientConnector(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public InvokeResult remoteInvoke(String service, String method, Object[] params) {
		JSONObject call = new JSONObject();
		call.put("service", service);
		call.put("method", method);
		call.put("params", new JSONArray(params));
		// The try-with-resources closes the response stream even when parsing fails.
		try (InputStream in = post(INVOKE_PATH, "application/json; charset=UTF-8", call.toString())) {
			// The bof JSONObject tokener makes nested objects and arrays bof types too, and these
			// still pass RemoteInvocationHandler's org.json instanceof checks.
			return new InvokeResult(new JSONObject(IOUtils.toString(in, "UTF-8")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * postData is written unchanged under a form-encoded content type, so it must already be
	 * URL-encoded.
	 */
	public void download(String path, String postData, OutputStream os) {
		try (InputStream in = post(path, "application/x-www-form-urlencoded; charset=UTF-8", postData)) {
			IOUtils.copy(in, os);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private InputStream post(String path, String contentType, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", contentType);
		// Without setDoOutput(true), getOutputStream refuses to send a request body.
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		// For an error status such as 404 or 500, HttpURLConnection throws an IOException here
		// instead of returning a stream.
		return conn.getInputStream();
	}
}
