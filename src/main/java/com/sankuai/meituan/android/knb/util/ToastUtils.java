/*
 * Shows snackbar-style messages for an Activity or a View through SnackbarBuilder. The long and
 * short variants only fix the length argument, and isActivityAlive tells whether an Activity can
 * still host UI.
 */
package com.sankuai.meituan.android.knb.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

/**
 * 显示Toast的工具类
 *
 */
public final class ToastUtils {
    public static void showToast(final Activity activity, final CharSequence text,
            final int length) {
        // Any failure while building or showing is swallowed, so a bad activity or view just shows
        // nothing.
        try {
            new SnackbarBuilder(activity, text, length).show();
        } catch (Throwable ignored) {
        }
    }

    public static void showLongToast(final Activity activity, final CharSequence text) {
        // Long variants pass -1 and short variants pass 0 as the length.
        showToast(activity, text, -1);
    }


    public static void showToast(final View view, final CharSequence text,
            final int length) {
        try {
            new SnackbarBuilder(view, text, length).show();
        } catch (Throwable ignored) {
        }
    }

    public static void showLongToast(final View view, final CharSequence text) {
        showToast(view, text, -1);
    }

    public static void showShortToast(final Activity activity, CharSequence text) {
        showToast(activity, text, 0);
    }

    public static void showShortToast(final View view, CharSequence text) {
        showToast(view, text, 0);
    }

    public static boolean isActivityAlive(Activity activity) {
        boolean result = activity != null && !activity.isFinishing();
        // isDestroyed exists only from API 17, so older versions check only null and isFinishing.
        if (result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = !activity.isDestroyed();
        }
        return result;
    }
}
