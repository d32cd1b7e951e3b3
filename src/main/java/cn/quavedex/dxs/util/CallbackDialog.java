package cn.quavedex.dxs.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 关闭后回调通知的对话框, 供对话框队列(DialogList)依次显示。
 */
public class CallbackDialog extends Dialog {

    public interface DismissCallback {
        void afterDismiss(CallbackDialog d);
    }

    private DismissCallback dismissCallback;

    public CallbackDialog(Context context) {
        super(context);
    }

    public CallbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * 只有真正显示过的对话框关闭时才回调(一次)。
     */
    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && dismissCallback != null) {
            DismissCallback callback = dismissCallback;
            dismissCallback = null;
            callback.afterDismiss(this);
        }
    }
}
