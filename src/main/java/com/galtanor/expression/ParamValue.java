/*
 * Base for typed parameter values; dbType stays null unless a subclass assigns it.
 */
package com.galtanor.expression;

import bof.util.DBType;
import bof.util.ValueType;

public abstract class ParamValue {
    protected DBType dbType;

    public DBType getDBType() {
        return dbType;
    }

    public abstract ValueType getValueType();
}
