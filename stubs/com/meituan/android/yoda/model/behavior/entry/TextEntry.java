// Stand-in for the verification SDK's input record (com.meituan.android.yoda.model.behavior.entry.TextEntry), missing from the tree: one per input view, later input merged in.
package com.meituan.android.yoda.model.behavior.entry;

import com.meituan.android.yoda.model.behavior.collection.Storage;

public final class TextEntry implements Comparable<TextEntry>, Storage.Consumer<TextEntry> {
    private int viewId;
    private int length;
    private int changes;
    private long firstTime;
    private long lastTime;

    private TextEntry() {
    }

    public static TextEntry obtain(CharSequence text, int viewId, long t) {
        TextEntry entry = new TextEntry();
        entry.viewId = viewId;
        entry.length = text == null ? 0 : text.length();
        entry.changes = 1;
        entry.firstTime = t;
        entry.lastTime = t;
        return entry;
    }

    /** 同一输入框的记录视为相同 */
    @Override
    public int compareTo(TextEntry other) {
        return Integer.compare(viewId, other.viewId);
    }

    /** 把同一输入框的新记录并入本条 */
    @Override
    public void accept(TextEntry newer) {
        length = newer.length;
        changes += newer.changes;
        lastTime = newer.lastTime;
    }

    @Override
    public String toString() {
        return "{id=" + viewId + ",len=" + length + ",n=" + changes + ",t0=" + firstTime + ",t1=" + lastTime + "}";
    }
}
