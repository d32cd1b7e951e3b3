// Stand-in for the snackbar widget's window-insets listener (com.sankuai.meituan.android.ui.widget.InsetsListener, split out of Snackbar and missing): keeps the bar above the bottom inset.
package com.sankuai.meituan.android.ui.widget;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class InsetsListener implements OnApplyWindowInsetsListener {
    private final View layout;

    InsetsListener(View layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }
}
