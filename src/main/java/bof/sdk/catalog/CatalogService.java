/*
 * Calls the remote catalog service through a ClientConnector by service and method name, and turns
 * the JSON reply into plain Java values. The root and child listings share one converter that
 * builds a CatalogElement for each array entry. When either listing call fails it throws
 * BOFException, while the access check simply reports false.
 */
package bof.sdk.catalog;

import bof.BOFException;
import bof.net.sf.json.JSONArray;
import bof.net.sf.json.JSONObject;
import bof.sdk.ClientConnector;
import bof.sdk.InvokeResult;

import java.util.ArrayList;
import java.util.List;

public class CatalogService {
	private ClientConnector clientConnector;
	public CatalogService(ClientConnector clientConnector){
		this.clientConnector = clientConnector;
	}
	
	public boolean isCatalogElementAccessible(String elementId, String type){
		InvokeResult result = clientConnector.remoteInvoke("CatalogService", "isCatalogElementAccessible",new Object[]{elementId,type});
		// getResult is null whenever retCode is not Integer 0, so a failed call reports not accessible.
		return Boolean.TRUE.equals(result.getResult());
	}
	
	public List getRootElements(){
		InvokeResult result = clientConnector.remoteInvoke("CatalogService", "getRootElements",new Object[]{});
		// A failed call throws BOFException, as the proxied catalog service does.
		if(!result.isSucceed()){
			throw new BOFException("CatalogService.getRootElements");
		}
		return jsonArrayToElementList((JSONArray)result.getResult());
	}
	
	/**
	 * Same contract as getRootElements, but it lists only the children of nodeID.
	 */
	public List getChildElements(String nodeID){
		InvokeResult result = clientConnector.remoteInvoke("CatalogService", "getChildElements",new Object[]{nodeID});
		if(!result.isSucceed()){
			throw new BOFException("CatalogService.getChildElements");
		}
		return jsonArrayToElementList((JSONArray)result.getResult());
	}
	
	/**
	 * Keeps the server's order and copies six fields into each new element, so an empty array
	 * yields an empty list.
	 */
	private List jsonArrayToElementList(JSONArray jsonArray){
		List ret = new ArrayList();
		for(int i=0; i<jsonArray.length(); i++){
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			CatalogElement element = new CatalogElement();
			element.setId(jsonObject.getString("id"));
			element.setName(jsonObject.getString("name"));
			element.setAlias(jsonObject.getString("alias"));
			element.setDesc(jsonObject.getString("desc"));
			element.setType(jsonObject.getString("type"));
			element.setHasChild(jsonObject.getBoolean("hasChild"));
			ret.add(element);
		}
		return ret;
	}
	
}
