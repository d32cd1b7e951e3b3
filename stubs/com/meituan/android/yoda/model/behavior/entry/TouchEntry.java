// Stand-in for the verification SDK's behaviour record (com.meituan.android.yoda.model.behavior.entry.TouchEntry), missing from the tree.
package com.meituan.android.yoda.model.behavior.entry;

public final class TouchEntry {
    private float x;
    private float y;
    private String viewClass;
    private int viewId;

    private TouchEntry() {
    }

    public static TouchEntry obtain(float x, float y, String viewClass, int viewId) {
        TouchEntry entry = new TouchEntry();
        entry.x = x;
        entry.y = y;
        entry.viewClass = viewClass;
        entry.viewId = viewId;
        return entry;
    }

    @Override
    public String toString() {
        return "{x=" + x + ",y=" + y + ",v=" + viewClass + ",id=" + viewId + "}";
    }
}
