/*
 * An enum without constants, so it can have no instances at all.
 */
package bof.param;

public enum ParamType {
}
