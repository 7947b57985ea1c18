/*
 * One report data cell at a row and column, with its value as text.
 */
package bof.managereport;

public interface IReportCell {
	int getRow();
	int getColumn();
	String getValue();
}
