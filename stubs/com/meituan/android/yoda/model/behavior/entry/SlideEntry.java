// Stand-in for the verification SDK's behaviour record (com.meituan.android.yoda.model.behavior.entry.SlideEntry), missing from the tree.
package com.meituan.android.yoda.model.behavior.entry;

public final class SlideEntry {
    private float x;
    private float y;
    private int pointers;
    private long t;

    private SlideEntry() {
    }

    public static SlideEntry obtain(float x, float y, int pointers, long t) {
        SlideEntry entry = new SlideEntry();
        entry.x = x;
        entry.y = y;
        entry.pointers = pointers;
        entry.t = t;
        return entry;
    }

    @Override
    public String toString() {
        return "{x=" + x + ",y=" + y + ",p=" + pointers + ",t=" + t + "}";
    }
}
