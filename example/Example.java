/*
 * Runs three services over one ClientConnector built from the first argument. It lists the catalog
 * roots with their children, then creates a folder holding a URL link. Next it opens an analysis
 * report, sets a parameter, queries it, exports it and closes it. Last it opens a metric report,
 * prints its tab values and cells, and closes it. Each opened report is addressed by the clientId
 * its open call handed out, and that clientId is released by the matching close call.
 */
import bof.catalogtree.ICatalogElement;
import bof.managereport.IReportCell;
import bof.managereport.ITabItem;
import bof.olap.query.ICell;
import bof.olap.query.IResult;
import bof.sdk.ClientConnector;
import bof.sdk.service.analysisreport.AnalysisReportService;
import bof.sdk.service.catalog.CatalogService;
import bof.sdk.service.managereport.ManageReportService;
import bof.sdk.service.managereport.MetricReport;

/**
 * Runs the SDK against a BI server (or the stand-in in stubs/) at the URL given as argument.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before any request is
		// made.
		ClientConnector conn = new ClientConnector(args[0]);

		CatalogService catalog = new CatalogService(conn);
		// Catalog lists come back untyped, so every element is cast to ICatalogElement.
		for (Object o : catalog.getRootElements()) {
			ICatalogElement root = (ICatalogElement) o;
			System.out.println(root.getName() + " (" + root.getAlias() + ")");
			for (Object child : catalog.getChildElements(root.getId())) {
				System.out.println("  " + ((ICatalogElement) child).getName() + " " + ((ICatalogElement) child).getType());
			}
		}
		ICatalogElement folder = catalog.createFolder("reports", "links", "Links", "Useful links", null, false);
		// createURLLink returns only the new id, so the element is fetched again to read its alias
		// and extended value.
		String linkId = catalog.createURLLink(folder.getId(), "home", "Home page", "", "/vision/index.html", "NEW_WINDOW");
		ICatalogElement link = catalog.getCatalogElementById(linkId);
		System.out.println("created folder " + folder.getId() + " and link " + link.getId() + " " + link.getAlias() + " -> " + link.getExtended());

		AnalysisReportService analysis = new AnalysisReportService(conn);
		String clientId = analysis.openAnalysisReport("sales_analysis");
		analysis.setParamValue(clientId, "year", "2026", "Year 2026");
		// The query sees the year set just above; AnalysisReportServiceTest shows an unset
		// parameter falls back to its default rows.
		IResult result = analysis.executeQuery(clientId);
		System.out.print("sales_analysis, year 2026: " + result.getRowSize() + " rows, " + result.getColumnSize() + " columns:");
		for (ICell cell : result.getCells()) {
			System.out.print(" " + cell.getValue());
		}
		System.out.println();
		// AnalysisReportServiceTest shows the export writes one line per row with cells joined by
		// the delimiter, so comma-separated rows reach standard output here.
		analysis.doExport(clientId, "txt", ",", System.out);
		// After closing, any further call with this clientId fails with a BOFException.
		analysis.closeAnalysisReport(clientId);

		ManageReportService manageReports = new ManageReportService(conn);
		MetricReport balance = manageReports.openMetricReportByName("balance");
		balance.setParamValue("currency", "USD", "Dollar");
		System.out.println(balance.getAlias() + ": " + manageReports.getReportTypeByName(balance.getName()));
		for (ITabItem item : balance.getTabValues()) {
			System.out.println("  " + item.getItemKey() + " = " + item.getValue());
		}
		// getData is addressed by the clientId string, not by the MetricReport object itself.
		for (IReportCell cell : manageReports.getData(balance.getClientId())) {
			System.out.println("  (" + cell.getColumn() + "," + cell.getRow() + ") " + cell.getValue());
		}
		manageReports.closeReport(balance.getClientId());
	}
}
