/*
 * Holds the static settings the push log code reads: the Context and token provider set by init,
 * and an enabled flag that starts true and can be switched at any time.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;

public class LogSettings {

    private static PushTokenProvider tokenProvider;
    private static Context context;
    private static boolean enabled = true;

    static String getPushToken() {
        // Gives an empty string until init supplies a provider, and sendLog then queues no upload.
        return tokenProvider != null ? tokenProvider.getPushToken() : "";
    }

    public interface PushTokenProvider {
        public String getPushToken();
    }

    /**
     * 初始化写/发送日志功能所需的参数
     * 
     * @param ctx 任意context对象
     * @param provider 提供unionId的接口实现
     */
    public static void init(Context ctx, PushTokenProvider provider) {
        context = ctx;
        tokenProvider = provider;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getContext() {
        return context;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
