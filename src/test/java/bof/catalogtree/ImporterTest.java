/*
 * Checks Importer.mkdirs against a mocked catalog module. mkdirs walks the item's path segments by
 * name from the root elements down, reuses folders that already exist and creates the rest. It
 * returns the deepest folder, taking each created folder's alias from the matching path2 segment.
 */
package bof.catalogtree;

import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ImporterTest {

	/**
	 * Shared with ExporterTest; each mock answers only getId and getName.
	 */
	static ICatalogElement element(String id, String name) {
		ICatalogElement e = mock(ICatalogElement.class);
		when(e.getId()).thenReturn(id);
		when(e.getName()).thenReturn(name);
		return e;
	}

	@Test
	public void mkdirsFindsExistingFoldersAndCreatesTheMissingOnes() {
		ICatalogTreeModule module = mock(ICatalogTreeModule.class);
		ICatalogElement a = element("a", "A"), b = element("b", "B"), c = element("c", "C"), d = element("d", "D");
		// doReturn skips the generic return-type check that thenReturn would apply to these lists.
		doReturn(Arrays.asList(element("z", "Z"), a)).when(module).getRootElements();
		doReturn(Collections.emptyList()).when(module).getAllChildren(anyString());
		// This stub comes after the anyString one, and in Mockito the later stub wins for "a".
		doReturn(Arrays.asList(element("x", "X"), b)).when(module).getAllChildren("a");
		// The arguments are the parent id, the name from path, the alias from path2, an empty
		// description, null and false.
		when(module.createFolder("b", "C", "Cee", "", null, false)).thenReturn(c);
		when(module.createFolder("c", "D", "Dee", "", null, false)).thenReturn(d);
		Importer importer = new Importer(module) {
			public boolean accept(ImportResourceItem item) {
				return true;
			}
			public void importResource(ImportResourceItem item, ICatalogElement parent) {
			}
			public void importByType(String type, Object[] args) {
			}
		};

		// A and B are found among the existing elements, C is created under b and D under c, so d
		// is returned.
		assertSame(d, importer.mkdirs(new ImportResourceItem("1", "REPORT", "A/B/C/D", "Ay/Bee/Cee/Dee", "r", "R", null)));
		// Exactly two creations prove that the existing A and B were matched by name rather than
		// created again.
		verify(module, times(2)).createFolder(anyString(), anyString(), anyString(), anyString(), any(), anyBoolean());
	}
}
