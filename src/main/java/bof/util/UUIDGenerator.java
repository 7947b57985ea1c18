/*
 * Returns a new random version-4 UUID as 36-character hyphenated text.
 */
package bof.util;

import java.util.UUID;

public class UUIDGenerator {

	public static String generate() {
		return UUID.randomUUID().toString();
	}
}
