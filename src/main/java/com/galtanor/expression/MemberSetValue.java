/*
 * Holds a list of member strings as a ParamValue of STRING type.
 */
package com.galtanor.expression;

import bof.util.ValueType;

import java.util.List;

public class MemberSetValue extends ParamValue {
    private List<String> data;

    public MemberSetValue(final List<String> data) {
        this.data = data;
    }

    public List<String> getValue() {
        return data;
    }

    @Override
    public ValueType getValueType() {
        return ValueType.STRING;
    }

    @Override
    public String toString() {
        // Joins the items with commas and cuts the trailing one, so ["a","b"] gives "a,b" and an
        // empty list yields no characters.
        final StringBuilder buff = new StringBuilder();
        for (final String item : data) {
            buff.append(item).append(',');
        }
        if (buff.length() > 0) {
            buff.setLength(buff.length() - 1);
        }
        return buff.toString();
    }
}
