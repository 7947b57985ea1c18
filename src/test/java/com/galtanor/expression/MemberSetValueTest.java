/*
 * Checks that MemberSetValue.toString joins members with commas and no spaces, and gives an empty
 * string for an empty list.
 */
package com.galtanor.expression;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MemberSetValueTest {

    @Test
    public void toStringJoinsWithCommas() {
        assertEquals("[A],[B]", new MemberSetValue(Arrays.asList("[A]", "[B]")).toString());
        assertEquals("", new MemberSetValue(Collections.<String>emptyList()).toString());
    }
}
