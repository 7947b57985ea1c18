package bof.managereport;

/**
 * The calculation rule of the cell at row and column.
 */
public class RuleBean {
	private int row;
	private int column;
	private String rule;

	public int getRow() {
		return row;
	}
	public int getColumn() {
		return column;
	}
	public String getRule() {
		return rule;
	}
}
