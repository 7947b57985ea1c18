/*
 * Enumerates eleven operators: top and bottom N, equality, member-name equality, containment,
 * prefix and numeric comparisons.
 */
package bof.olap.util;

public enum OperatorType {
	TOPN,
	BOTTOMN,
	EQUAL,
	NOTEQUAL,
	MEMBERNAMEEQUAL,
	MEMBERNAMENOTEQUAL,
	CONTAIN,
	STARTWITH,
	GREATERTHAN,
	LESSTHAN,
	BETWEEN;
}
