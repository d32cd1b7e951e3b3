// Stand-in for the verification SDK's input-focus tracker (com.meituan.android.yoda.model.FocusTracker), missing from the tree: remembers the input that last took focus.
package com.meituan.android.yoda.model;

import android.view.View;

import java.lang.ref.WeakReference;

public final class FocusTracker {
    private static WeakReference<View> lastFocused = new WeakReference<>(null);
    private final View view;

    private FocusTracker(View view) {
        this.view = view;
    }

    public static FocusTracker of(View view) {
        return new FocusTracker(view);
    }

    public void track() {
        lastFocused = new WeakReference<>(view);
    }

    public static View getLastFocused() {
        return lastFocused.get();
    }
}
