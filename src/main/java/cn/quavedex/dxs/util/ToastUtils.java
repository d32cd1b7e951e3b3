package cn.quavedex.dxs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.quavedex.dxs.ApplicationBase;

/**
 * 吐司提示: 同一时刻只保留一个 Toast, 新消息替换旧消息; 空消息不提示; 非主线程的调用转到主线程。
 */
public class ToastUtils {

    private static Toast toast;

    public static void showShort(String msg) {
        show(ApplicationBase.getApplicationBase(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(ApplicationBase.getApplicationBase(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showCustomLong(String msg) {
        show(ApplicationBase.getApplicationBase(), msg, Toast.LENGTH_LONG);
    }

    /**
     * Toast 显示失败(窗口已失效)时丢弃旧 Toast 重建一次再显示。
     */
    public static void showWithRetry(Context context, String msg) {
        try {
            show(context, msg, Toast.LENGTH_SHORT);
        } catch (RuntimeException e) {
            toast = null;
            show(context, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 取消并丢弃当前 Toast(页面销毁时调用)。
     */
    public static void resetToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(context, msg, duration));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
