/*
 * No methods here; AnalysisReportServiceTest only counts a result's axes.
 */
package bof.olap.query;

public interface IAxis {
}
