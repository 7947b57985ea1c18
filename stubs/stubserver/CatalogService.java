/*
 * Answers catalog calls by changing and reading the JSONArray it is given. Lookups by id go
 * through StubServer.find. Children are filtered by parent and sorted by order. Element replies
 * are rebuilt by send, with hasChild computed when each reply is built. New elements get ids n1,
 * n2 and so on. Permission items live on each element, and inherited ones are collected by
 * following parent links upward.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the BI server's catalog service: the methods the SDK calls, over one in-memory
 * tree of elements (id, parent, name, alias, desc, type, order).
 */
public class CatalogService {
	private final JSONArray elements;
	private int nextId;

	CatalogService(JSONArray elements) {
		this.elements = elements;
	}

	JSONObject element(String id) {
		return StubServer.find(elements, "id", id);
	}

	private List<JSONObject> select(String key, String value) {
		List<JSONObject> ret = new ArrayList<JSONObject>();
		for (Object e : elements) {
			if (Objects.equals(((JSONObject) e).optString(key, null), value)) {
				ret.add((JSONObject) e);
			}
		}
		return ret;
	}

	List<JSONObject> children(String parentId) {
		List<JSONObject> ret = select("parent", parentId);
		ret.sort(Comparator.comparingInt(e -> e.getInt("order")));
		return ret;
	}

	private JSONObject send(JSONObject e) {
		return new JSONObject().put("id", e.getString("id")).put("name", e.getString("name"))
				.put("alias", e.optString("alias")).put("desc", e.optString("desc")).put("type", e.getString("type"))
				.put("order", e.getInt("order")).put("hasChild", !children(e.getString("id")).isEmpty())
				.put("extended", e.optString("extended")).put("hiddenInBrowse", e.optBoolean("hiddenInBrowse"))
				.put("customImage", e.optString("customImage"));
	}

	private JSONArray send(List<JSONObject> list) {
		JSONArray ret = new JSONArray();
		for (JSONObject e : list) {
			ret.put(send(e));
		}
		return ret;
	}

	JSONObject add(String parentId, String type, String name, String alias, String desc, int order, String customImage) {
		if (parentId != null) {
			element(parentId);
		}
		JSONObject e = new JSONObject().put("id", "n" + ++nextId).put("parent", parentId).put("name", name).put("alias", alias)
				.put("desc", desc).put("type", type).put("order", order).put("customImage", customImage);
		elements.put(e);
		return e;
	}

	public boolean isCatalogElementAccessible(String id, String lang) {
		element(id);
		return true;
	}

	public JSONArray getRootElements() {
		return send(children(null));
	}

	public JSONArray getChildElements(String parentId) {
		element(parentId);
		return send(children(parentId));
	}

	public JSONObject createFolder(String parentId, String name, String alias, String desc, String customImage, boolean hiddenInBrowse) {
		return send(add(parentId, "FOLDER", name, alias, desc, children(parentId).size() + 1, customImage).put("hiddenInBrowse", hiddenInBrowse));
	}

	public JSONObject createCatalogElement(String parentId, String type, String name, String alias, String desc, int order, String customImage) {
		return send(add(parentId, type, name, alias, desc, order, customImage));
	}

	private JSONArray permissions(JSONObject e) {
		if (!e.has("permissions")) {
			e.put("permissions", new JSONArray());
		}
		return e.getJSONArray("permissions");
	}

	private void assign(String id, String assigneeId, String assigneeType, String purviewType, boolean granted, String startOn) {
		JSONArray items = permissions(element(id));
		for (int i = items.length() - 1; i >= 0; i--) {
			JSONObject item = items.getJSONObject(i);
			if (item.getString("assigneeId").equals(assigneeId) && item.getString("assigneeType").equals(assigneeType)
					&& item.getString("purviewType").equals(purviewType)) {
				items.remove(i);
			}
		}
		items.put(new JSONObject().put("assigneeId", assigneeId).put("assigneeType", assigneeType).put("purviewType", purviewType)
				.put("granted", granted).put("startOn", startOn));
	}

	public void setAssignedPermissionByUser(String id, String userId, String purviewType, boolean granted, String startOn) {
		assign(id, userId, "USER", purviewType, granted, startOn);
	}

	public void setAssignedPermissionByRole(String id, String roleId, String purviewType, boolean granted, String startOn) {
		assign(id, roleId, "ROLE", purviewType, granted, startOn);
	}

	public void setAssignedPermissionByGroup(String id, String groupId, String purviewType, boolean granted, String startOn,
			boolean overwriteProperty) {
		assign(id, groupId, "GROUP", purviewType, granted, startOn);
	}

	public JSONObject getAssignedPermissions(String id) {
		JSONObject e = element(id);
		return new JSONObject().put("canInherit", e.optBoolean("canInherit", true)).put("assignedPermissions", permissions(e));
	}

	public JSONArray getInheritedPermissions(String id) {
		JSONArray ret = new JSONArray();
		for (JSONObject e = element(id); e.has("parent"); ) {
			e = element(e.getString("parent"));
			for (Object item : permissions(e)) {
				ret.put(item);
			}
		}
		return ret;
	}

	public JSONObject getCatalogElementById(String id) {
		return send(element(id));
	}

	public JSONArray getCatalogElementByType(String type) {
		return send(select("type", type));
	}
}
