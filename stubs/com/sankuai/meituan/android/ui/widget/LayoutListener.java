// Stand-in for the snackbar widget's first-layout listener (com.sankuai.meituan.android.ui.widget.LayoutListener, split out of Snackbar and missing): shows the bar once it has been laid out.
package com.sankuai.meituan.android.ui.widget;

import android.view.View;

final class LayoutListener implements Snackbar.SnackbarLayout.OnLayoutChangeListener {
    private final Snackbar snackbar;

    LayoutListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b) {
        snackbar.view.setOnLayoutChangeListener(null);
        snackbar.showView();
    }
}
