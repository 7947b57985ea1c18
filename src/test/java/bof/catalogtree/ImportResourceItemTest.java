/*
 * Checks how ImportResourceItem rewrites its two paths from the type it is given. PARAM items move
 * under one fixed prefix whatever their first segment. The two security types lose their leading
 * segment. An empty second path takes the value of the first path.
 */
package bof.catalogtree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImportResourceItemTest {

	private static void assertPaths(String path, String path2, ImportResourceItem item) {
		assertEquals(path, item.getPath());
		assertEquals(path2, item.getPath2());
	}

	@Test
	public void paramPathsMoveUnderCommonSettings() {
		// Both the upper-case and the localized first segment map to the same prefix, and path2 is
		// replaced by the rewritten path even when it was given as null.
		assertPaths("公共设置/参数/a", "公共设置/参数/a", new ImportResourceItem("1", "PARAM", "PARAMS/a", "Params/A", "a", "A", null));
		assertPaths("公共设置/参数/b", "公共设置/参数/b", new ImportResourceItem("2", "PARAM", "参数/b", null, "b", "B", null));
	}

	@Test
	public void securityPathsLoseTheAdvancedPrefix() {
		// The prefix is stripped from each path separately, so path keeps x/y and path2 keeps X/Y.
		assertPaths("x/y", "X/Y", new ImportResourceItem("1", "ROW_PERMISSION", "ADVANCED_SECURITY/x/y", "高级管理/X/Y", "y", "Y", null));
		// path2 is empty here, so it falls back to the already stripped path "u".
		assertPaths("u", "u", new ImportResourceItem("2", "USER_PROPERTY", "高级管理/u", "", "u", "U", null));
	}

	@Test
	public void emptyPath2FallsBackToPath() {
		assertPaths("a/b", "a/b", new ImportResourceItem("1", "REPORT", "a/b", "", "b", "B", null));
	}
}
