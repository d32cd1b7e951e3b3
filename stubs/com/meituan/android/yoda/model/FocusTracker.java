// Stand-in for the verification SDK's input-focus tracker (com.meituan.android.yoda.model.FocusTracker), missing from the tree: writes the focus change into the behaviour log.
package com.meituan.android.yoda.model;

import android.view.View;

import com.meituan.android.yoda.model.behavior.BehaviorLogger;
import com.meituan.android.yoda.util.ViewUtils;

public final class FocusTracker {
    private final View view;

    private FocusTracker(View view) {
        this.view = view;
    }

    public static FocusTracker of(View view) {
        return new FocusTracker(view);
    }

    public void track() {
        BehaviorLogger.log(String.valueOf(ViewUtils.getViewId(view)), "focus");
    }
}
