/*
 * Holds one resource entry to be imported. It carries the entry's id and type, a slash-separated
 * catalog path of names and a parallel path of display labels (path2). It also holds state set
 * later: the datasource, whether the entry already exists, a remark and the XML element it came
 * from. The constructor rewrites the paths of three resource types so they fit the current folder
 * layout. The JSONFields annotation names ten fields, and the element field is not among them.
 */
package bof.catalogtree;

import bof.util.JSONFields;
import bof.util.StringUtil;

import org.w3c.dom.Element;

@JSONFields(fields={"id", "type", "path", "name", "alias", "path2", "datasource", "exists", "remark", "customImage"})
public class ImportResourceItem {
	private String id;
	private String type;
	private String path;
	private String name;
	private String alias;
	private String path2;
	private String datasource;
	private String customImage;
	private boolean exists;	
	private Element element;
	private String remark = null;

	public ImportResourceItem(String id, String type, String path, String path2, String name, String alias, String customImage) {
		this.id = id;
		this.type = type;
		this.path = path;
		this.name = name;
		this.alias = alias;
		this.customImage = customImage;
		// path must be set before this call, because setPath2 falls back to it. makecompatible
		// must run after, because it reads path2 and calls replaceFirst on it.
		this.setPath2(path2);
		makecompatible();
	}
	public String getDatasource() {
		return datasource;
	}
	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}
	// Requires type and path to be non-null. For example, PARAM with "PARAMS/x" becomes
	// "公共设置/PARAMS/x", then "公共设置/参数/x", and path2 is overwritten with the same value. For
	// ROW_PERMISSION and USER_PROPERTY, "ADVANCED_SECURITY/a/b" becomes "a/b", while path2 loses
	// only the "高级管理/" prefix.
	private void makecompatible() {
		//参数资源：以PARAMS或参数开头的路径移到公共设置/参数下
		if (this.type.equals("PARAM") && (this.path.startsWith("PARAMS") || this.path.startsWith("参数"))) {
			this.path = "公共设置/" + this.path;
			this.path = this.path.replaceFirst("PARAMS", "参数");
			this.path2 = this.path;
		}
		//行权限资源：去掉路径中的高级管理前缀
		if (this.type.equals("ROW_PERMISSION") && (this.path.startsWith("ADVANCED_SECURITY") || this.path.startsWith("高级管理"))) {
			this.path = this.path.replaceFirst("ADVANCED_SECURITY/", "");
			this.path = this.path.replaceFirst("高级管理/", "");
			this.path2 = this.path2.replaceFirst("高级管理/", "");
		}
		//用户属性资源：去掉路径中的高级管理前缀
		if (this.type.equals("USER_PROPERTY") && (this.path.startsWith("ADVANCED_SECURITY") || this.path.startsWith("高级管理"))) {
			this.path = this.path.replaceFirst("ADVANCED_SECURITY/", "");
			this.path = this.path.replaceFirst("高级管理/", "");
			this.path2 = this.path2.replaceFirst("高级管理/", "");
		}
	}
	
	public String getAlias() {
		return alias;
	}
	public String getName() {
		return name;
	}
	public String getPath2() {
		return path2;
	}
	
	public String getPath() {
		return path;
	}
	public String getType() {
		return type;
	}
	public String getId() {
		return id;
	}
	public String getRemark() {
		return remark;
	}
	public boolean isExists() {
		return exists;
	}
	
	public void setExists(boolean exists) {
		this.exists = exists;
	}
	public void setPath(String path) {
		this.path = path;
	}
	// Falls back to the current value of path. If setPath is called afterwards, path2 is not
	// refreshed.
	public void setPath2(String path2) {
		if(StringUtil.isNullOrEmpty(path2))
			this.path2 = path;
		else
			this.path2 = path2;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Element getElement() {
		return element;
	}
	public void setElement(Element element) {
		this.element = element;
	}
	public String getCustomImage() {
		return customImage;
	}
	public void setCustomImage(String customImage) {
		this.customImage = customImage;
	}	
}
