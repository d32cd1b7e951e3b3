// Stand-in for the snackbar widget's message handler (com.sankuai.meituan.android.ui.widget.SnackbarHandlerCallback, split out of Snackbar and missing): shows or hides a bar on the main thread.
package com.sankuai.meituan.android.ui.widget;

import android.os.Handler;
import android.os.Message;

final class SnackbarHandlerCallback implements Handler.Callback {
    static final int MSG_SHOW = 0;
    static final int MSG_DISMISS = 1;

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_SHOW:
                ((Snackbar) message.obj).attachAndShow();
                return true;
            case MSG_DISMISS:
                ((Snackbar) message.obj).showOrHide();
                return true;
            default:
                return false;
        }
    }
}
