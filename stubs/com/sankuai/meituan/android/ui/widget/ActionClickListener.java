// Stand-in for the snackbar widget's action click listener (com.sankuai.meituan.android.ui.widget.ActionClickListener, split out of Snackbar and missing): runs the action, then dismisses the bar.
package com.sankuai.meituan.android.ui.widget;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    ActionClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
        snackbar.dismiss();
    }
}
