// Stand-in for the snackbar widget's manager callback (com.sankuai.meituan.android.ui.widget.SnackbarCallbackImpl, split out of Snackbar and missing): the manager's show/dismiss go to the main-thread handler.
package com.sankuai.meituan.android.ui.widget;

final class SnackbarCallbackImpl implements SnackbarManager.Callback2 {
    private final Snackbar snackbar;

    SnackbarCallbackImpl(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void show() {
        Snackbar.handler.sendMessage(Snackbar.handler.obtainMessage(SnackbarHandlerCallback.MSG_SHOW, snackbar));
    }

    @Override
    public void dismiss() {
        Snackbar.handler.sendMessage(Snackbar.handler.obtainMessage(SnackbarHandlerCallback.MSG_DISMISS, snackbar));
    }
}
