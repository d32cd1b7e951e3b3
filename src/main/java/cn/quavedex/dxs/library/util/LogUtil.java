package cn.quavedex.dxs.library.util;

import android.util.Log;

/**
 * 组件库的日志工具
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }
}
