// Stand-in for the CIP storage SDK's ValueType (missing from the tree): the kind of value a listener or callback is told about.
package com.meituan.android.cipstorage;

public enum ValueType {
    BOOLEAN, INT, LONG, FLOAT, DOUBLE, STRING, STRING_SET, BYTES, OBJECT, REMOVE, CLEAR
}
