/*
 * Name and alias pair with getters only, no setters and no constructor arguments.
 */
package bof.managereport;

public class AttributeInfo {
	private String name;
	private String alias;

	public String getName() {
		return name;
	}
	public String getAlias() {
		return alias;
	}
}
