// Stand-in for the verification SDK's behaviour record (com.meituan.android.yoda.model.behavior.entry.ScaleEntry), missing from the tree.
package com.meituan.android.yoda.model.behavior.entry;

public final class ScaleEntry {
    private float scale;
    private float x;
    private float y;
    private long t;

    private ScaleEntry() {
    }

    public static ScaleEntry obtain(float scale, float x, float y, long t) {
        ScaleEntry entry = new ScaleEntry();
        entry.scale = scale;
        entry.x = x;
        entry.y = y;
        entry.t = t;
        return entry;
    }

    @Override
    public String toString() {
        return "{s=" + scale + ",x=" + x + ",y=" + y + ",t=" + t + "}";
    }
}
