package cn.quavedex.dxs.util;

import android.content.Context;

/**
 * 旧名称的吐司入口, 与 ToastUtils 相同。
 */
public class ToastHelper {

    public static void showShort(Context context, String msg) {
        ToastUtils.showShort(context, msg);
    }
}
