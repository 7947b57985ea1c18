/*
 * Wraps the JSON reply of a remote call: a retCode of Integer 0 means success, and only then is
 * the reply's result field handed back.
 */
package bof.sdk;

import bof.net.sf.json.JSONObject;

public class InvokeResult {
	private Object retCode;
	private JSONObject originResult;
	public InvokeResult(JSONObject obj) {
		originResult = obj;
		retCode = originResult.get("retCode");
	}

	public Object getResult() {
		// A retCode of another type, such as a Long 0, fails the instanceof test and counts as
		// failure.
		if (retCode instanceof Integer && retCode.equals(new Integer(0))) {
			try{
				return originResult.get("result");
			}catch(Exception e){
				return null;
			}
		} else {
			return null;
		}
	}

	public boolean isSucceed() {
		if (retCode instanceof Integer && retCode.equals(new Integer(0))) {
			return true;
		}
		return false;
	}
}
