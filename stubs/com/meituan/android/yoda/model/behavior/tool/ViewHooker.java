// Stand-in for the verification SDK's view hook (com.meituan.android.yoda.model.behavior.tool.ViewHooker), missing from the tree: gives the views ids so their events can be told apart.
package com.meituan.android.yoda.model.behavior.tool;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.util.ViewUtils;

public final class ViewHooker {
    private ViewHooker() {
    }

    public static void hook(View view) {
        if (view == null) {
            return;
        }
        ViewUtils.ensureViewId(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }
}
