/*
 * Holds one warning rule: id, name, alias, an applyTo XML fragment, a valueSettings JSON string,
 * an optional advanced script and a disable flag. The rule converts to and from a DOM element and
 * into JavaScript. The element constructor reads attributes and child text, and toXmlNode writes
 * them back as CDATA children, skipping empty values. Neither method touches disable. toScript
 * returns the advanced script unchanged when one is set. Otherwise it joins a bundled default
 * script with two generated functions: isApplyTo picks the cells the rule covers, and getStyleNo
 * picks a style number from the cell value.
 */
package bof.olap.meta;

import bof.net.sf.json.JSONArray;
import bof.net.sf.json.JSONObject;
import bof.util.JSONFields;
import bof.util.StringUtil;
import bof.util.UUIDGenerator;
import bof.util.XmlUtility;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@JSONFields(fields = { "id", "name", "alias", "applyTo", "valueSettings", "advancedScript", "disable" })
public class WarningBO {

	// Used only to report an applyTo fragment that fails to parse.
	private static Logger log = Logger.getLogger(WarningBO.class);
	private String id;
	private String name;
	private String alias;
	// XML fragment with no single root; each BUTTON element's data attribute holds one member
	// unique name.
	private String applyTo;
	// JSON text: an array of condition objects or a single object, each with compareType, left,
	// right and styleNo.
	private String valueSettings;
	private String advancedScript;
	// Starts false on both constructors and is not part of the XML form.
	private boolean disable;

	public WarningBO() {
		// A new rule gets a fresh generated id, while the element constructor takes the id from
		// the XML instead.
		id = UUIDGenerator.generate();
	}

	public static final String ATTRIBUTE_ID = "id";
	public static final String ATTRIBUTE_NAME = "name";
	public static final String ATTRIBUTE_ALIAS = "alias";
	public static final String ELEMENT_WARNING = "warning";
	public static final String ELEMENT_APPLYTO = "applyTo";
	public static final String ELEMENT_VALUESETTINGS = "valueSettings";
	public static final String ELEMENT_ADVANCEDSCRIPT = "advancedScript";

	// getElementsByTagName searches all descendants and the first match wins. A missing child
	// leaves its field null. A missing attribute yields an empty string under DOM rules, so id can
	// end up empty here.
	public WarningBO(Element warningNode) {
		Element applyToNode = (Element) warningNode.getElementsByTagName(ELEMENT_APPLYTO).item(0);
		Element valueSettingsNode = (Element) warningNode.getElementsByTagName(ELEMENT_VALUESETTINGS).item(0);
		Element advancedScriptNode = (Element) warningNode.getElementsByTagName(ELEMENT_ADVANCEDSCRIPT).item(0);
		id = warningNode.getAttribute(ATTRIBUTE_ID);
		name = warningNode.getAttribute(ATTRIBUTE_NAME);
		alias = warningNode.getAttribute(ATTRIBUTE_ALIAS);
		if (applyToNode != null) {
			applyTo = applyToNode.getTextContent();
		}
		if (valueSettingsNode != null) {
			valueSettings = valueSettingsNode.getTextContent();
		}
		if (advancedScriptNode != null) {
			advancedScript = advancedScriptNode.getTextContent();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	// A non-empty advanced script replaces the whole generated script, so applyTo and
	// valueSettings are then ignored.
	public String toScript() {
		StringBuffer sb = new StringBuffer();
		if (!StringUtil.isNullOrEmpty(getAdvancedScript())) {
			sb.append(getAdvancedScript());
		} else {
			simpleSettingToScript(sb);
		}
		return sb.toString();
	}

	private void simpleSettingToScript(StringBuffer sb) {
		// If reading throws IOException, defaultJS stays empty and the generated functions are
		// still appended.
		InputStream is = WarningBO.class.getResourceAsStream("/bof/olap/script/defaultwarningscript.js");
		String defaultJS = "";
		try {
			defaultJS = IOUtils.toString(is);
		} catch (IOException e) {
		} finally {
			IOUtils.closeQuietly(is);
		}
		sb.append(defaultJS);
		appendIsApplyToScript(sb);
		appendGetStyleNoScript(sb);
	}

	// With no applyTo, the rule covers every cell. If the fragment does not parse, the error is
	// logged and the function also returns true, so a bad fragment widens the rule rather than
	// disabling it.
	private void appendIsApplyToScript(StringBuffer sb) {
		sb.append("\n");
		sb.append("function isApplyTo(currentColumnIndex, currentRowIndex, currentCell) {\n");
		if(StringUtil.isNullOrEmpty(getApplyTo())) {
			sb.append("    return true;\n");
		} else {
			try {
				// The wrapping root lets a fragment with several top-level BUTTON elements parse
				// as one document.
				Document doc = XmlUtility.parse("<root>" + getApplyTo() + "</root>");
				NodeList nodeList = doc.getDocumentElement().getElementsByTagName("BUTTON");
				sb.append("    var reportResult = event.arguments[0];");
				sb.append("    var memPath = new Array();\n");
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element element = (Element) nodeList.item(i);
					String uniqueName = element.getAttribute("data");
					// escape for use inside a JavaScript string literal
					uniqueName = uniqueName.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
					sb.append("    memPath.push(\"" + uniqueName + "\");\n");
				}
				sb.append("    return reportResult.isSpecifiedCellPostionContainMemberPath(currentColumnIndex, currentRowIndex, memPath);\n");
			} catch (Exception e) {
				log.error("xml error:" + getApplyTo());
				sb.append("    return true;\n");
			}
		}
		sb.append("}\n");
		
	}

	// valueSettings holds either a JSON array of settings or one setting object; without it there
	// are no conditions, so every cell gets style 0.
	private void appendGetStyleNoScript(StringBuffer sb) {
		// An empty or null setting becomes an empty array, so getStyleNo returns 0 for every cell.
		String valueSettings = StringUtil.isNullOrEmpty(getValueSettings()) ? "[]" : getValueSettings();
		JSONArray array = null;
		// Only a leading bracket selects array parsing, so text with leading whitespace is parsed
		// as a single object.
		if (valueSettings.startsWith("[")) {
			array = new JSONArray(valueSettings);
		} else {
			// a single setting object is wrapped into an array
			array = new JSONArray();
			JSONObject object = new JSONObject(valueSettings);
			array.put(object);
		}
		sb.append("function getStyleNo(currentColumnIndex, currentRowIndex, currentCell) {\n");
		// A null cell value returns style 0 before any comparison is emitted.
		sb.append("    if(currentCell.getValue() == null) {");
		sb.append("        return 0;");
		sb.append("    }\n");
		// Conditions are emitted in array order and the first true one returns. Example: GREATER
		// left 100 styleNo 2, then GREATER left 50 styleNo 1; a value of 120 gets style 2 and a
		// value of 70 gets style 1.
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = (JSONObject) array.get(i);
			sb.append("    if(");
			appendCondition(sb, object);
			sb.append(") {\n");
			// A missing or non-integer styleNo falls back to 0, which is the same as no match.
			int styleNo = 0;
			try {
				styleNo = object.getInt("styleNo");
			} catch (Exception e) {
			}
			sb.append("        return " + styleNo + ";\n");
			sb.append("    }\n");
		}
		sb.append("    return 0;\n");
		sb.append("}\n");
	}

	// A left or right bound that is absent or not numeric becomes 0. Only BETWEEN, EQUALS, GREATER
	// and LESS append a comparison; any other compareType appends nothing.
	private void appendCondition(StringBuffer sb, JSONObject object) {
		String compareType = object.getString("compareType");
		double left = 0;
		
		try {
			left = object.getDouble("left");
		} catch (Exception e) {
		}
		double right = 0;
		
		try {
			right = object.getDouble("right");
		} catch (Exception e) {
		}
		if (StringUtil.equals(compareType, "BETWEEN")) {
			// Both ends are exclusive, and Java double formatting gives, for left 10 and right 20,
			// "currentCell.getValue() > 10.0 && currentCell.getValue() < 20.0".
			sb.append("currentCell.getValue() > " + left + " && " + "currentCell.getValue() < " + right);
		} else if (StringUtil.equals(compareType, "EQUALS")) {
			sb.append("currentCell.getValue() == " + left);
		} else if (StringUtil.equals(compareType, "GREATER")) {
			sb.append("currentCell.getValue() > " + left);
		} else if (StringUtil.equals(compareType, "LESS")) {
			sb.append("currentCell.getValue() < " + left);
		}
	}

	// The element is created in the parent's document but is not appended to it, so the caller
	// must attach it. Child order does not matter on reading, because the constructor looks
	// children up by tag name.
	public Element toXmlNode(Element parentElement) {
		Document doc = parentElement.getOwnerDocument();
		Element warningNode = doc.createElement(ELEMENT_WARNING);
		warningNode.setAttribute(ATTRIBUTE_ID, getId());
		warningNode.setAttribute(ATTRIBUTE_NAME, getName());
		warningNode.setAttribute(ATTRIBUTE_ALIAS, getAlias());
		if (!StringUtil.isNullOrEmpty(getAdvancedScript())) {
			Element advancedScriptNode = doc.createElement(ELEMENT_ADVANCEDSCRIPT);
			warningNode.appendChild(advancedScriptNode);
			// CDATA keeps the script text unescaped, and the constructor's getTextContent reads it
			// back as plain text.
			advancedScriptNode.appendChild(doc.createCDATASection(getAdvancedScript()));
		}
		if (!StringUtil.isNullOrEmpty(getApplyTo())) {
			Element applyToNode = doc.createElement(ELEMENT_APPLYTO);
			warningNode.appendChild(applyToNode);
			applyToNode.appendChild(doc.createCDATASection(getApplyTo()));
		}
		if (!StringUtil.isNullOrEmpty(getValueSettings())) {
			Element valueSettingsNode = doc.createElement(ELEMENT_VALUESETTINGS);
			warningNode.appendChild(valueSettingsNode);
			valueSettingsNode.appendChild(doc.createCDATASection(getValueSettings()));
		}
		return warningNode;
	}

	public String getApplyTo() {
		return applyTo;
	}

	public void setApplyTo(String applyTo) {
		this.applyTo = applyTo;
	}

	public String getValueSettings() {
		return valueSettings;
	}

	public void setValueSettings(String valueSettings) {
		this.valueSettings = valueSettings;
	}

	public String getAdvancedScript() {
		return advancedScript;
	}

	public void setAdvancedScript(String advancedScript) {
		this.advancedScript = advancedScript;
	}

	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

}
