/*
 * Runs an anonymous Exporter through a SAX TransformerHandler and checks the one resource element
 * it writes. The element's parents come from the mocked module, two levels up to Root. Its type,
 * dates and permission XML come from a single mock that also implements IResourceDate and
 * ISecurityResource. Because the subclass only calls buildAttributes and exportPermission, the
 * assertion covers exactly what those inherited methods emit.
 */
package bof.catalogtree;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import bof.repository.IResourceDate;

import java.io.StringWriter;
import java.util.GregorianCalendar;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.xml.sax.SAXException;

public class ExporterTest {

	@Test
	public void exportWritesAttributesAndPermissions() throws Exception {
		ICatalogTreeModule module = mock(ICatalogTreeModule.class);
		// ImporterTest.element stubs only id and name; the aliases are stubbed next.
		ICatalogElement root = ImporterTest.element("root", "Root"), sub = ImporterTest.element("sub", "Sub");
		when(root.getAlias()).thenReturn("Top");
		// An empty alias makes sub fall back to its name, so path2 reads Top/Sub/ beside
		// Root/Sub/.
		when(sub.getAlias()).thenReturn("");
		// The extra interfaces let one mock answer the date calls and the permission call.
		ICatalogElement e = mock(ICatalogElement.class, withSettings().extraInterfaces(IResourceDate.class, ISecurityResource.class));
		when(e.getId()).thenReturn("e1");
		when(e.getName()).thenReturn("sales");
		when(e.getType()).thenReturn("REPORT");
		when(e.getOrder()).thenReturn(3);
		// With an empty custom image, the expected tag carries no image attribute.
		when(e.getCustomImage()).thenReturn("");
		// GregorianCalendar months count from zero, so 0 is January and 11 is December in the
		// expected timestamps, which print as year-month-day hour:minute:second.
		when(((IResourceDate) e).getCreatedDate()).thenReturn(new GregorianCalendar(2026, 0, 2, 3, 4, 5).getTime());
		when(((IResourceDate) e).getLastModifiedDate()).thenReturn(new GregorianCalendar(2026, 11, 31, 23, 59, 0).getTime());
		when(((ISecurityResource) e).getAssignedPermissionXML()).thenReturn("<perm user=\"u1\"/>");
		// root's parent is not stubbed, so the mock returns null there, and the expected path ends
		// at Root.
		when(module.getParentCatalogElement("e1")).thenReturn(sub);
		when(module.getParentCatalogElement("sub")).thenReturn(root);
		Exporter exporter = new Exporter(module) {
			public boolean accept(ICatalogElement e) {
				return true;
			}
			public void export(ICatalogElement e, TransformerHandler handler) throws SAXException {
				handler.startElement("", "", "resource", buildAttributes(e));
				exportPermission(e, handler);
				handler.endElement("", "", "resource");
			}
		};
		// The identity TransformerHandler turns the SAX events into serialized XML in the
		// StringWriter.
		TransformerHandler handler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
		StringWriter xml = new StringWriter();
		handler.setResult(new StreamResult(xml));
		handler.startDocument();
		exporter.export(e, handler);
		handler.endDocument();

		// Alias and desc were never stubbed, so their nulls appear as empty attributes. endsWith
		// skips the XML declaration that the transformer writes first, and the message shows the
		// full output on failure.
		assertTrue(xml.toString(), xml.toString().endsWith("<resource path=\"Root/Sub/\" path2=\"Top/Sub/\" type=\"REPORT\" id=\"e1\" name=\"sales\""
				+ " alias=\"\" desc=\"\" order=\"3\" hiddenInBrowse=\"false\" createdDate=\"2026-01-02 03:04:05\" lastModified=\"2026-12-31 23:59:00\">"
				+ "<permissions><![CDATA[<perm user=\"u1\"/>]]></permissions></resource>"));
	}
}
