package bof.net.sf.json;

import org.json.JSONTokener;

/**
 * org.json's array; nested objects and arrays parsed from text are bof types too.
 */
public class JSONArray extends org.json.JSONArray {

	public JSONArray() {
	}

	public JSONArray(String source) {
		this(new JSONObject.Tokener(source));
	}

	JSONArray(JSONTokener x) {
		super(x);
	}

	@Override
	public JSONObject getJSONObject(int index) {
		return (JSONObject) get(index);
	}
}
