/*
 * A single constant, STRING, so values() returns an array of one.
 */
package bof.util;

public enum ValueType {
	STRING
}
