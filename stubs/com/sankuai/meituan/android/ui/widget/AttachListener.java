// Stand-in for the snackbar widget's attach listener (com.sankuai.meituan.android.ui.widget.AttachListener, split out of Snackbar and missing): a bar whose view leaves the window is hidden.
package com.sankuai.meituan.android.ui.widget;

import android.view.View;

final class AttachListener implements Snackbar.SnackbarLayout.OnAttachStateChangeListener {
    private final Snackbar snackbar;

    AttachListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (snackbar.isShownOrQueued()) {
            Snackbar.handler.post(snackbar::hideView);
        }
    }
}
