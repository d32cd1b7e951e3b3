// Stand-in for the statistics SDK's EventName (not served): event kinds and the short names written into events.
package com.meituan.android.common.statistics.entity;

public enum EventName {
    PAGE_VIEW("PV"), PAGE_DISAPPEAR("PD"), CLICK("MC"), EDIT("ME"), MODEL_VIEW("MV"), MODEL_VIEW_LIST("MVL"),
    MGE("MGE"), ORDER("BO"), PAY("BP"), MPT("MPT"), SC("SC"), START("AS"), QUIT("AQ"), REPORT("RP");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Module events (click, edit, view) belong to a page and wait for its page view when the page is not known yet.
     */
    public static boolean isModuleEvent(String nm) {
        return CLICK.value.equals(nm) || EDIT.value.equals(nm) || MODEL_VIEW.value.equals(nm)
                || MODEL_VIEW_LIST.value.equals(nm) || SC.value.equals(nm);
    }
}
