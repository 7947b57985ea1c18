/*
 * Name and alias pair for a metric, with getters only.
 */
package bof.managereport;

public class MetricInfo {
	private String name;
	private String alias;

	public String getName() {
		return name;
	}
	public String getAlias() {
		return alias;
	}
}
