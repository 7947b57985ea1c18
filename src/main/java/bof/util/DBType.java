/*
 * Enum with no constants, so values() returns an empty array.
 */
package bof.util;

public enum DBType {
}
