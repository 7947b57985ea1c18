/*
 * Runs AnalysisReportService against a StubServer started fresh for each test and stopped after
 * it, reached through a ClientConnector on its URL. One test follows a query through a set
 * parameter, a reset to the default and a close. The other checks the delimited text export.
 */
package bof.sdk.service.analysisreport;

import static org.junit.Assert.*;

import bof.BOFException;
import bof.olap.query.ICell;
import bof.olap.query.IResult;
import bof.sdk.ClientConnector;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

public class AnalysisReportServiceTest {
	private StubServer server;
	private AnalysisReportService service;

	@Before
	public void start() throws Exception {
		server = new StubServer(0);
		service = new AnalysisReportService(new ClientConnector(server.getUrl()));
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Renders rows x columns, then each cell value in getCells order, for example "2x3:" followed
	 * by six values, row by row.
	 */
	private static String values(IResult result) {
		StringBuilder s = new StringBuilder(result.getRowSize() + "x" + result.getColumnSize() + ":");
		for (ICell cell : result.getCells()) {
			s.append(' ').append(cell.getValue());
		}
		return s.toString();
	}

	@Test
	public void parametersSelectWhatAQueryReturnsUntilTheReportIsClosed() {
		String clientId = service.openAnalysisReport("sales_analysis");
		String first = values(service.executeQuery(clientId));
		// With no parameter set, the query returns the 2025 rows.
		assertEquals("2x3: 2025 North 120 2025 South 80", first);
		assertEquals(2, service.executeQuery(clientId).getAxes().length);
		service.setParamValue(clientId, "year", "2026", "Year 2026");
		assertEquals("2x3: 2026 North 150 2026 South 95", values(service.executeQuery(clientId)));
		// Resetting to the default brings back exactly the first result.
		service.setParameterValueAsDefault(clientId, "year");
		assertEquals(first, values(service.executeQuery(clientId)));
		service.closeAnalysisReport(clientId);
		try {
			service.executeQuery(clientId);
			fail();
		} catch (BOFException e) {
			// The message is service.method, so executeQuery is served by the remote
			// OlapQueryService.
			assertEquals("OlapQueryService.executeQuery", e.getMessage());
		}
	}

	@Test
	public void exportWritesTheSelectedCellsWithTheDelimiter() throws Exception {
		String clientId = service.openAnalysisReport("sales_analysis");
		service.setParamValue(clientId, "year", "2026", "Year 2026");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		service.doExport(clientId, "txt", ";", out);
		// The export has one newline-terminated line per row with cells joined by ";", holding
		// only the 2026 rows selected above.
		assertEquals("2026;North;150\n2026;South;95\n", out.toString("UTF-8"));
	}
}
