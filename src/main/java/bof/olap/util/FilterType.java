/*
 * Enumerates three filter kinds: member, attribute and measure value.
 */
package bof.olap.util;

public enum FilterType {
	MEMBER,
	ATTRIBUTE,
	MEASUREVALUE
}
