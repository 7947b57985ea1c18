/*
 * A report parameter's id and name, with its stored value and its displayed value.
 */
package bof.managereport;

public interface IParam {
	String getId();
	String getName();
	String getValue();
	String getDisplayValue();
}
