/*
 * Has no constants, so it can never have an instance.
 */
package bof.util;

public enum UserLevel {
}
