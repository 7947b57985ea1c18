/*
 * Exercises two SDK catalog clients, the plain bof.sdk.catalog.CatalogService and this package's
 * CatalogService, against a StubServer built before each test and stopped after it. The tests read
 * the tree, create folders, elements and URL links and read them back, and set permissions and
 * read the inherited ones. Refused calls show up in one of three ways: a failed InvokeResult, a
 * BOFException named Service.method, or false. Expected strings join several getters so that one
 * assertion checks many fields at once.
 */
package bof.sdk.service.catalog;

import static org.junit.Assert.*;

import bof.BOFException;
import bof.catalogtree.AssigneeType;
import bof.catalogtree.ICatalogElement;
import bof.catalogtree.IResourcePermission;
import bof.catalogtree.IResourcePermissionItem;
import bof.sdk.ClientConnector;
import bof.sdk.InvokeResult;
import bof.sdk.catalog.CatalogElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

public class CatalogServiceTest {
	private StubServer server;
	/**
	 * Kept as a field because some tests build a second, plain service on it or call remoteInvoke
	 * directly.
	 */
	private ClientConnector conn;
	private CatalogService catalog;

	@Before
	public void start() throws Exception {
		server = new StubServer(0);
		conn = new ClientConnector(server.getUrl());
		catalog = new CatalogService(conn);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Accepts lists from both clients: a CatalogElement entry is read as one, and any other entry
	 * is cast to ICatalogElement, so an entry of another type throws ClassCastException.
	 */
	private static List<String> names(List<?> elements) {
		List<String> ret = new ArrayList<String>();
		for (Object e : elements) {
			ret.add(e instanceof CatalogElement ? ((CatalogElement) e).getName() : ((ICatalogElement) e).getName());
		}
		return ret;
	}

	@Test
	public void plainCatalogServiceReadsElementsWithAllSixFields() {
		bof.sdk.catalog.CatalogService plain = new bof.sdk.catalog.CatalogService(conn);
		List<?> roots = plain.getRootElements();
		CatalogElement first = (CatalogElement) roots.get(0), second = (CatalogElement) roots.get(1);
		assertEquals("reports reports Reports Shared reports FOLDER true", first.getId() + " " + first.getName() + " " + first.getAlias()
				+ " " + first.getDesc() + " " + first.getType() + " " + first.isHasChild());
		// The double space is the empty alias of settings, which the stub sends as an empty string
		// when none is stored.
		assertEquals("settings  false", second.getName() + " " + second.getAlias() + " " + second.isHasChild());
		// The stub sorts children by their order field before sending them.
		assertEquals("[sales, finance]", names(plain.getChildElements("reports")).toString());
		// The stub answers true for any element it can find.
		assertTrue(plain.isCatalogElementAccessible("sales", "en"));
	}

	@Test
	public void proxiedCatalogServiceReadsElements() {
		assertEquals("[reports, settings]", names(catalog.getRootElements()).toString());
		ICatalogElement report = (ICatalogElement) catalog.getChildElements("sales").get(0);
		// The expected text is name/alias/desc/type/order/hasChild; the last is false because
		// sales_analysis has no children.
		assertEquals("sales_analysis/Sales analysis/Amount by year and region/OLAP_REPORT/1/false", report.getName() + "/" + report.getAlias()
				+ "/" + report.getDesc() + "/" + report.getType() + "/" + report.getOrder() + "/" + report.isHasChild());
		assertEquals("Balance sheet", catalog.getCatalogElementById("balance").getAlias());
		// Elements of a type come back in the stub's storage order, not sorted by order.
		assertEquals("[balance, cashflow]", names(catalog.getCatalogElementByType("MANAGE_REPORT")).toString());
	}

	@Test
	public void createdElementsAppearUnderTheirParent() {
		ICatalogElement folder = catalog.createFolder("reports", "archive", "Archive", "old reports", null, false);
		assertEquals("FOLDER", folder.getType());
		// A new folder gets the parent's child count plus one: reports holds sales and finance, so
		// 2 + 1 = 3.
		assertEquals(3, folder.getOrder());
		// the SDK passes its "id" argument as the element type
		catalog.createCatalogElement(folder.getId(), "OLAP_REPORT", "q1", "Q1", "", 1, null);
		assertEquals("[sales, finance, archive]", names(catalog.getChildElements("reports")).toString());
		ICatalogElement q1 = (ICatalogElement) catalog.getChildElements(folder.getId()).get(0);
		assertEquals("q1 OLAP_REPORT", q1.getName() + " " + q1.getType());
		// hasChild is computed each time an element is sent, so the folder reports true once q1
		// exists, though it had no children when created.
		assertTrue(catalog.getCatalogElementById(folder.getId()).isHasChild());
	}

	@Test
	public void assignedPermissionsComeBackAndDescendToChildren() {
		// On the stub, setting a permission again for the same assignee, assignee type and purview
		// type replaces the earlier item instead of adding a second one.
		catalog.setAssignedPermissionByUser("sales", "u1", "VIEW", true, "SELF");
		catalog.setAssignedPermissionByRole("sales", "r1", "EDIT", false, "CHILDREN");
		catalog.setAssignedPermissionByGroup("reports", "g1", "VIEW", true, "ALL", false);
		IResourcePermission assigned = catalog.getAssignedPermissions("sales");
		// canInherit was never set, and the stub defaults it to true.
		assertTrue(assigned.isCanInherit());
		IResourcePermissionItem user = assigned.getAssignedPermissions().get(0), role = assigned.getAssignedPermissions().get(1);
		assertEquals("u1 USER VIEW true SELF", user.getAssigneeId() + " " + user.getAssigneeType() + " " + user.getPurviewType() + " "
				+ user.isGranted() + " " + user.getStartOn());
		assertEquals(AssigneeType.ROLE, role.getAssigneeType());
		assertFalse(role.isGranted());
		List<String> inherited = new ArrayList<String>();
		// Inherited items are gathered by walking up from sales_analysis. First comes its parent
		// sales (u1, r1), then reports (g1); the walk stops at the root, which has no parent. The
		// element's own items are not included.
		for (IResourcePermissionItem item : catalog.getInheritedPermissions("sales_analysis")) {
			inherited.add(item.getAssigneeId() + ":" + item.getAssigneeType());
		}
		assertEquals("[u1:USER, r1:ROLE, g1:GROUP]", inherited.toString());
	}

	@Test
	public void urlLinksAreCreatedAndUpdated() {
		String id = catalog.createURLLink("sales", "home", "Home", "start page", "/vision/index.html", "NEW_WINDOW");
		ICatalogElement link = catalog.getCatalogElementById(id);
		assertEquals("home URL /vision/index.html", link.getName() + " " + link.getType() + " " + link.getExtended());
		catalog.updateURLLink(id, "Start", "", "/vision/start.html", "SAME_WINDOW");
		assertEquals("Start", catalog.getCatalogElementById(id).getAlias());
	}

	@Test
	public void refusedCallsFail() {
		// Calling the connector directly shows the raw failure: an unknown parent id gives
		// isSucceed false and a null result rather than an exception.
		InvokeResult result = conn.remoteInvoke("CatalogService", "getChildElements", new Object[] { "missing" });
		assertFalse(result.isSucceed());
		assertNull(result.getResult());
		assertFalse(conn.remoteInvoke("NoSuchService", "getRootElements", new Object[0]).isSucceed());
		try {
			// Through the typed service the same refusal becomes a BOFException whose message is
			// the service and method name.
			catalog.getCatalogElementById("missing");
			fail();
		} catch (BOFException e) {
			assertEquals("CatalogService.getCatalogElementById", e.getMessage());
		}
		bof.sdk.catalog.CatalogService plain = new bof.sdk.catalog.CatalogService(conn);
		// The plain client reports an unknown element as not accessible instead of throwing, while
		// its getChildElements still throws.
		assertFalse(plain.isCatalogElementAccessible("missing", "en"));
		try {
			plain.getChildElements("missing");
			fail();
		} catch (BOFException e) {
			assertEquals("CatalogService.getChildElements", e.getMessage());
		}
	}
}
