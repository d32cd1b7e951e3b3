// Stand-in for the verification SDK's view/click tracker and error tip (com.meituan.android.yoda.model.ActionTracker), missing from the tree: writes to the log.
package com.meituan.android.yoda.model;

import android.util.Log;

import java.util.Map;

public final class ActionTracker {
    private static final String TAG = "YodaTracker";
    private final Map<String, Object> info;

    private ActionTracker(Map<String, Object> info) {
        this.info = info;
    }

    public static ActionTracker create(Map<String, Object> info) {
        return new ActionTracker(info);
    }

    public void show() {
        Log.d(TAG, "view " + info);
    }

    public void click() {
        Log.d(TAG, "click " + info);
    }

    /** 记录页面上展示过的错误提示 */
    public static final class ErrorTipManager {
        private static final ErrorTipManager INSTANCE = new ErrorTipManager();

        public static ErrorTipManager getInstance() {
            return INSTANCE;
        }

        public void report(String tip) {
            Log.d(TAG, "error tip " + tip);
        }

        public void report(String tip, Object page, String detail) {
            Log.d(TAG, "error tip " + tip + " on " + (page == null ? null : page.getClass().getSimpleName()) + ": " + detail);
        }
    }
}
