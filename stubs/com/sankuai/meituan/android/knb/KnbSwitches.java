// Stand-in for KNB's remote switch store (com.sankuai.meituan.android.knb.KnbSwitches): no remote config here, every switch answers its default.
package com.sankuai.meituan.android.knb;

import android.content.Context;

import java.util.List;

public class KnbSwitches {
    private static boolean initialized;

    /** 页面可访问的域名 (access_white) 的默认值: 无 */
    public static final List<String> accessWhiteDefault = java.util.Collections.emptyList();
    /** WebView 的文件访问默认关闭 */
    public static boolean allowFileAccess = false;
    public static boolean allowFileAccessFromFileURLs = false;
    public static boolean allowUniversalAccessFromFileURLs = false;

    /** 没有远程配置可拉: 只标记为已初始化 */
    public static void ensureLoaded() {
        initialized = true;
    }

    public static List<String> getValue(String key, List<String> defaultValue) {
        return defaultValue;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static List<String> getList(String key, List<String> defaultValue) {
        return defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
