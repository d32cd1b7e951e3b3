// Stand-in for the share SDK's pending user message (ShareMessageStore), which the tree lacks: keeps the last share message until the screen shows it.
package com.sankuai.android.share;

import android.content.Context;

public final class ShareMessageStore {
    private static String message;

    public static synchronized void putMessage(Context context, String msg) {
        message = msg;
    }

    public static synchronized void putMessageRes(Context context, int resId) {
        message = context == null ? null : context.getString(resId);
    }

    /** 取出并清除待显示的消息 */
    public static synchronized String takeMessage() {
        String msg = message;
        message = null;
        return msg;
    }
}
