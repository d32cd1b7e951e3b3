// Stand-in for the verification SDK's behaviour log (com.meituan.android.yoda.model.behavior.BehaviorLogger), missing from the tree: keeps the session's input events in memory.
package com.meituan.android.yoda.model.behavior;

import java.util.ArrayList;
import java.util.List;

public final class BehaviorLogger {
    private static final int MAX_LINES = 100;
    private static final List<String> lines = new ArrayList<>();
    private static long startTime;

    private BehaviorLogger() {
    }

    public static synchronized void start() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public static synchronized void log(String id, String text) {
        if (lines.size() >= MAX_LINES) {
            lines.remove(0);
        }
        lines.add((System.currentTimeMillis() - startTime) + ":" + id + ":" + (text == null ? 0 : text.length()));
    }

    public static String format(List<String> records) {
        return records == null ? "[]" : records.toString();
    }

    /** 结束本次会话：清空缓存的记录 */
    public static synchronized void flush() {
        lines.clear();
        startTime = 0;
    }
}
