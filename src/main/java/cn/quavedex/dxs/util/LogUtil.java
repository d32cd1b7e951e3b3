package cn.quavedex.dxs.util;

/**
 * 旧名称的日志入口, 与 LogUtil2 相同。
 */
public class LogUtil {

    public static void error(String msg) {
        LogUtil2.error(msg);
    }

    public static void debugConsoleOnly(String msg) {
        LogUtil2.debugConsoleOnly(msg);
    }
}
