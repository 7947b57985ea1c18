/*
 * Drives ManageReportService, and the MetricReport and ComplexReport objects it opens, against a
 * StubServer built before each test and stopped after it. Each open returns a report whose client
 * id names a server session. The tests pass that id back to read cells, data areas, rules and
 * conditions, to save data and snapshots, to set parameters and tab item values, and to export.
 * Expected values come from the balance report (Cash 100, Loans 250, Total 350) and the cashflow
 * report (one year parameter and a non-numeric data cell).
 */
package bof.sdk.service.managereport;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import bof.BOFException;
import bof.managereport.IParam;
import bof.managereport.IReportCell;
import bof.managereport.ITabItem;
import bof.managereport.RuleBean;
import bof.sdk.ClientConnector;
import bof.user.IDepartment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

public class ManageReportServiceTest {
	private StubServer server;
	private ManageReportService service;

	@Before
	public void start() throws Exception {
		server = new StubServer(0);
		service = new ManageReportService(new ClientConnector(server.getUrl()));
	}

	@After
	public void stop() {
		server.stop();
	}

	// each item as key=value, read through the interface's getters
	private static String text(List<?> items) {
		List<String> ret = new ArrayList<String>();
		for (Object o : items) {
			// A report cell is reduced to its value and a department to its id; anything that is
			// none of the first three types is cast to IDepartment.
			ret.add(o instanceof IReportCell ? ((IReportCell) o).getValue() : o instanceof ITabItem ? ((ITabItem) o).getItemKey() + "="
					+ ((ITabItem) o).getValue() : o instanceof IParam ? ((IParam) o).getId() + "=" + ((IParam) o).getValue() : ((IDepartment) o).getId());
		}
		return ret.toString();
	}

	@Test
	public void reportsOpenAsTheirTypeAndClose() {
		AbstractManageReport metric = service.openReportByName("balance");
		assertTrue(metric instanceof MetricReport);
		assertEquals("balance balance Balance sheet Monthly balance", metric.getId() + " " + metric.getName() + " " + metric.getAlias() + " " + metric.getDesc());
		assertTrue(service.openReportByName("cashflow") instanceof ComplexReport);
		// Asking for a metric report by a complex report's name gives null, not an exception.
		assertNull(service.openMetricReportByName("cashflow"));
		assertEquals("Cash flow", service.openComplexReportByName("cashflow").getAlias());
		// Every open makes a new session, so two opens of one report have different client ids.
		assertNotEquals(metric.getClientId(), service.openMetricReportByName("balance").getClientId());
		service.closeReport(metric.getClientId());
		try {
			// After closeReport the session is gone, and a call with its id fails with a
			// BOFException named after the service method.
			service.getData(metric.getClientId());
			fail();
		} catch (BOFException e) {
			assertEquals("ManageReportService.getData", e.getMessage());
		}
	}

	@Test
	public void cellsCarryTheirDataAreasFormulasRulesAndConditions() {
		String id = service.openReportByName("balance").getClientId();
		// Filtering by flag M replaces the session's cells with the cells flagged M, here 100 and
		// 350. getOriginalData still reads all six cells of the report definition.
		service.displayModifiedDataByFlag(id, "M");
		assertEquals("[100, 350]", text(service.getData(id)));
		assertEquals(6, service.getOriginalData(id).size());
		// Coordinates are [column, row], so [1, 2] is the Total cell: column B, third row, which
		// is the B3 of the rule below.
		assertEquals("[[1, 0], [1, 2]]", service.getAllDataAreas(id).toString());
		assertTrue(service.isDataArea(asList(1, 2), id));
		assertFalse(service.isDataArea(asList(0, 2), id));
		assertEquals("=B1+B2", service.getFormulaContent(1, 2, id));
		// Only coordinates whose cell has a rule add an entry, so [1, 0] adds nothing and the one
		// rule sits at row 2, column 1.
		List<RuleBean> rules = service.getCalRule(asList(asList(1, 0), asList(1, 2)), id);
		assertEquals("1 2 1 B3 = B1 + B2", rules.size() + " " + rules.get(0).getRow() + " " + rules.get(0).getColumn() + " " + rules.get(0).getRule());
		// There is one condition list per coordinate, in order; the Total cell has none and gets
		// an empty list.
		assertEquals("[[value >= 0], []]", service.getAllInputConditions(asList(asList(1, 0), asList(1, 2)), id).toString());
	}

	@Test
	public void savedDataChangesTheStateAndVerifyFindsNonNumbers() {
		String id = service.openReportByName("balance").getClientId();
		assertEquals("UNSAVED", service.getReportDataState(id));
		// Saving keys the cells by report id plus the session's parameter values,
		// balance|D01,CNY,2026-11,MONTH,0. That is why getReportState with those five values finds
		// SAVED while the same values with D02 do not.
		service.saveReportData("REFRESH", id);
		assertEquals("SAVED", service.getReportDataState(id));
		assertEquals("SAVED", service.getReportState("balance", "D01", "CNY", "2026-11", "MONTH", "0"));
		assertEquals("UNSAVED", service.getReportState("balance", "D02", "CNY", "2026-11", "MONTH", "0"));
		assertEquals("[]", service.verifyReport(id).toString());
		// cashflow holds a data-area cell at column 1, row 1 whose value n/a fails the number
		// check.
		assertEquals("[cell (1,1): n/a is not a number]", service.verifyReport(service.openReportByName("cashflow").getClientId()).toString());
		assertEquals("[0, 1]", service.getAllSummaryFlag("D01").toString());
		MetricReport metric = service.openMetricReportByName("balance");
		assertEquals("0", metric.getSummaryFlag());
		// getSummaryData sets the session's summaryFlag parameter to 1, and the report object then
		// reads the new value.
		service.getSummaryData(metric.getClientId());
		assertEquals("1", metric.getSummaryFlag());
	}

	@Test
	public void parameterValuesSetThroughEachClassShowInTheParams() {
		MetricReport metric = service.openMetricReportByName("balance");
		service.setParamValue("currency", "USD", "Dollar", metric.getClientId());
		// Setting through the service or through the report object changes the same session
		// parameters, which keep the report's declared order.
		metric.setParamValue("date", "2026-12", "December 2026");
		assertEquals("[department=D01, currency=USD, date=2026-12, interval=MONTH, summaryFlag=0]", text(metric.getParams()));
		assertEquals("Dollar", metric.getParams().get(1).getDisplayValue());
		ComplexReport complex = service.openComplexReportByName("cashflow");
		complex.setParamValue("year", "2025", "2025");
		assertEquals("[year=2025]", text(complex.getParams()));
	}

	@Test
	public void snapShotsAreKeptPerDepartmentAndSummarized() {
		String head = service.openReportByName("balance").getClientId();
		// The snapshot is keyed by report id, snapshot name and the session's five parameter
		// values. isSnapShotExist takes those values as a list in the same order.
		service.updateSnapShot(head, "nov");
		assertTrue(service.isSnapShotExist("nov", "balance", asList("D01", "CNY", "2026-11", "MONTH", "0")));
		assertFalse(service.isSnapShotExist("dec", "balance", asList("D01", "CNY", "2026-11", "MONTH", "0")));
		assertEquals("[D02, D03]", text(service.getSubDepartmentsWithoutSnapShot(head, "nov")));
		for (String department : new String[] { "D02", "D03" }) {
			// Each department needs its own session with the department parameter changed before
			// the snapshot, because the department is part of the snapshot key.
			String branch = service.openReportByName("balance").getClientId();
			service.setParamValue("department", department, department, branch);
			service.updateSnapShot(branch, "nov");
		}
		assertEquals("[]", text(service.getSubDepartmentsWithoutSnapShot(head, "nov")));
		// Each data cell of the head session becomes the sum over the D02 and D03 nov snapshots.
		// Both are copies of 100/250/350, giving 200, 500 and 700; label cells stay as they were.
		service.summarizeSnapShotData(head, "nov");
		assertEquals("[Cash, 200, Loans, 500, Total, 700]", text(service.getData(head)));
		// The head's own nov snapshot, taken for D01 before summarizing, puts the original values
		// back.
		service.displaySnapshotData(head, "nov");
		assertEquals("[Cash, 100, Loans, 250, Total, 350]", text(service.getData(head)));
		assertEquals("[]", service.verifyReportBySnapShot(head, "nov").toString());
		String complex = service.openComplexReportByName("cashflow").getClientId();
		service.updateSnapShot(complex, "y");
		// The cashflow snapshot copies the n/a cell, so the check finds exactly one non-number.
		assertEquals(1, service.verifyComplexReportBySnapShot(complex, "y").size());
	}

	@Test
	public void tabItemsAndReportInformation() {
		MetricReport metric = service.openMetricReportByName("balance");
		assertEquals("[preparer=Wang, checker=]", text(metric.getTabItems()));
		assertTrue(metric.saveTabItemValue("checker", "Li", ""));
		// Saving an unknown item key returns false and changes nothing.
		assertFalse(metric.saveTabItemValue("missing", "Li", ""));
		assertEquals("[preparer=Wang, checker=Li]", text(metric.getTabValues()));
		// Snapshot name "" with D01, CNY, 2026-11 and MONTH is the key the open report reads while
		// it shows no snapshot, so the new preparer shows through metric.
		assertTrue(service.saveMetricTabItemValueByParams("balance", "preparer", "Zhao", "", "D01", "CNY", "2026-11", "MONTH"));
		assertEquals("[preparer=Zhao, checker=Li]", text(metric.getTabValues()));
		assertEquals("account Department Balance T_BALANCE", metric.getAttributes().get(0).getName() + " " + metric.getAttributes().get(1).getAlias()
				+ " " + metric.getMetrics().get(0).getAlias() + " " + metric.getMapTable());

		ComplexReport complex = service.openComplexReportByName("cashflow");
		assertTrue(complex.saveTabItemValue("note", "checked"));
		assertEquals("note", complex.getTabItems().get(0).getItemKey());
		assertEquals("checked", complex.getTabItems().get(0).getValue());
		// Complex tab values are kept per parameter values. This save goes to year 2025, which the
		// report sees only once its year parameter is set to 2025.
		assertTrue(service.saveComplexTabItemValueByParams("cashflow", "note", "draft", "2025"));
		complex.setParamValue("year", "2025", "2025");
		assertEquals("draft", complex.getTabItems().get(0).getValue());
	}

	@Test
	public void exportWritesTheCellsAsTabSeparatedRows() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		service.exportExcel(service.openReportByName("balance").getClientId(), out);
		// Cells are grouped by row and ordered by column, giving one tab-separated line per row,
		// each ending in a newline.
		assertEquals("Cash\t100\nLoans\t250\nTotal\t350\n", out.toString("UTF-8"));
	}
}
