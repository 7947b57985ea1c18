/*
 * Checks the script that WarningBO.toScript builds and its XML round trip. applyTo XML produces
 * isApplyTo, which pushes each BUTTON's data onto memPath, or returns true when the XML does not
 * parse. valueSettings JSON, either one object or an array, produces getStyleNo with one if per
 * condition. advancedScript, when set, replaces the whole output.
 */
package bof.olap.meta;

import static org.junit.Assert.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WarningBOTest {

	private static WarningBO warning(String applyTo, String valueSettings) {
		WarningBO bo = new WarningBO();
		bo.setApplyTo(applyTo);
		bo.setValueSettings(valueSettings);
		return bo;
	}

	@Test
	public void applyToGivesOneMemberPathEntryPerButtonInOrder() {
		// The double quotes in the second data value are backslash-escaped in the script, and the
		// buttons keep their order.
		String script = warning("<BUTTON data=\"[Year].[2025]\"/><BUTTON data='[Region].\"N\"'/>", "[]").toScript();
		assertTrue(script.contains("    memPath.push(\"[Year].[2025]\");\n    memPath.push(\"[Region].\\\"N\\\"\");\n"
				+ "    return reportResult.isSpecifiedCellPostionContainMemberPath(currentColumnIndex, currentRowIndex, memPath);"));
	}

	@Test
	public void applyToThatIsNotXmlAppliesToEveryCell() {
		// The truncated text cannot be parsed, so every cell counts as in scope.
		String script = warning("<BUTTON data=", "[]").toScript();
		assertTrue(script.contains("function isApplyTo(currentColumnIndex, currentRowIndex, currentCell) {\n    return true;\n}"));
		assertFalse(script.contains("memPath"));
	}

	@Test
	public void valueSettingsGiveConditionsWithTheirStyle() {
		String one = warning(null, "{\"compareType\":\"BETWEEN\",\"left\":10,\"right\":20,\"styleNo\":2}").toScript();
		// A single object is accepted without an array. BETWEEN is exclusive on both sides, bounds
		// print as doubles (10.0) and styleNo 2 is returned.
		assertTrue(one.contains("    if(currentCell.getValue() > 10.0 && currentCell.getValue() < 20.0) {\n        return 2;\n"));
		// The conditions keep their array order. GREATER has no styleNo, so it returns 0, and a
		// final return 0 follows the last condition.
		String many = warning(null, "[{\"compareType\":\"EQUALS\",\"left\":5,\"styleNo\":1},"
				+ "{\"compareType\":\"GREATER\",\"left\":7},{\"compareType\":\"LESS\",\"left\":3,\"styleNo\":4}]").toScript();
		assertTrue(many.contains("    if(currentCell.getValue() == 5.0) {\n        return 1;\n    }\n"
				+ "    if(currentCell.getValue() > 7.0) {\n        return 0;\n    }\n"
				+ "    if(currentCell.getValue() < 3.0) {\n        return 4;\n    }\n    return 0;\n}"));
	}

	@Test
	public void noValueSettingsGiveAStyleFunctionWithoutConditions() {
		// With no settings, the function still starts with a null-value guard written on one line.
		assertTrue(new WarningBO().toScript().endsWith("function getStyleNo(currentColumnIndex, currentRowIndex, currentCell) {\n"
				+ "    if(currentCell.getValue() == null) {        return 0;    }\n    return 0;\n}\n"));
	}

	@Test
	public void advancedScriptReplacesTheGeneratedOne() {
		WarningBO bo = warning("<BUTTON data=\"x\"/>", "[]");
		// The set advancedScript is returned verbatim, and the applyTo settings are ignored.
		bo.setAdvancedScript("function getStyleNo() { return 3; }");
		assertEquals("function getStyleNo() { return 3; }", bo.toScript());
	}

	@Test
	public void xmlNodeReadsBackIntoAWarning() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("warnings");
		doc.appendChild(root);
		// The escaped ampersand is part of the stored string, and the round trip must keep it
		// exactly.
		WarningBO bo = warning("<BUTTON data=\"a&amp;b\"/>", "[{\"compareType\":\"LESS\"}]");
		bo.setName("low");
		bo.setAlias("Low values");
		bo.setAdvancedScript("return 1;");
		root.appendChild(bo.toXmlNode(root));
		WarningBO back = new WarningBO((Element) root.getFirstChild());
		assertEquals(bo.getId(), back.getId());
		assertEquals("low", back.getName());
		assertEquals("Low values", back.getAlias());
		assertEquals(bo.getApplyTo(), back.getApplyTo());
		assertEquals(bo.getValueSettings(), back.getValueSettings());
		assertEquals("return 1;", back.getAdvancedScript());

		// Empty strings and null all read back as null, so a round trip does not tell them apart.
		WarningBO empty = warning(null, "");
		empty.setAdvancedScript("");
		root.appendChild(empty.toXmlNode(root));
		back = new WarningBO((Element) root.getLastChild());
		assertNull(back.getApplyTo());
		assertNull(back.getValueSettings());
		assertNull(back.getAdvancedScript());
	}
}
