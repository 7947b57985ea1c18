/*
 * Wraps one string as a STRING-typed ParamValue; toString hands back that string as is, null
 * included.
 */
package com.galtanor.expression;

import bof.util.ValueType;

// 存放维度成员信息的ParamValue

public class MemberValue extends ParamValue {
    private String data;

    public MemberValue(final String data) {
        this.data = data;
    }

    public String getValue() {
        return data;
    }

    @Override
    public ValueType getValueType() {
        return ValueType.STRING;
    }

    @Override
    public String toString() {
        return data;
    }
}
