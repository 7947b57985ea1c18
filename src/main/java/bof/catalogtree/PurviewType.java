/*
 * Enum with no constants, so values() returns an empty array.
 */
package bof.catalogtree;

public enum PurviewType {
}
