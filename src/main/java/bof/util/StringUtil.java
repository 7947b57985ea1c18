/*
 * Null-tolerant string helpers: null counts as empty, and two nulls compare as equal.
 */
package bof.util;

public class StringUtil {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
