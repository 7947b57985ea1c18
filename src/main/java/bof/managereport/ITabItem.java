/*
 * A tab item's key and its value, both held as strings.
 */
package bof.managereport;

public interface ITabItem {
	String getItemKey();
	String getValue();
}
