package bof.net.sf.json;

import org.json.JSONTokener;

/**
 * org.json's object; nested objects and arrays parsed from text are bof types too.
 */
public class JSONObject extends org.json.JSONObject {

	public JSONObject() {
	}

	public JSONObject(String source) {
		this(new Tokener(source));
	}

	JSONObject(JSONTokener x) {
		super(x);
	}

	static class Tokener extends JSONTokener {
		Tokener(String source) {
			super(source);
		}

		@Override
		public Object nextValue() {
			char c = nextClean();
			back();
			if (c == '{') {
				return new JSONObject(this);
			}
			if (c == '[') {
				return new JSONArray(this);
			}
			return super.nextValue();
		}
	}
}
