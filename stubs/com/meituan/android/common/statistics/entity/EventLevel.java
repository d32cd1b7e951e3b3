// Stand-in for the statistics SDK's EventLevel (not served): report priority of an event.
package com.meituan.android.common.statistics.entity;

public enum EventLevel {
    IMMEDIATE(4), URGENT(3), ALL(1);

    private final int value;

    EventLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
