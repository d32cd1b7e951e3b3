/*
 * Process-wide singleton of the monitor BuildInfo. It supplies the host UUID as the union id and
 * holds two error-code constants. The static sampleRate is read only when the instance is first
 * created, so setSampleRate must run before the first getInstance call, or reset must follow it,
 * before a new rate takes effect.
 */
package com.sankuai.meituan.android.knb.monitor;

import android.content.Context;

import com.dianping.monitor.impl.BuildInfo;
import com.sankuai.meituan.android.knb.KnbFacade;

/**
 * KNB Hybird容器内页面监控数据上报管理器
 */
public final class KnbMonitor extends BuildInfo {
    // KnbMonitor-采样率
    private static int sampleRate = 10;
    /**
     * Built lazily by getInstance and cleared by reset.
     */
    private static KnbMonitor instance;
    // WebView逻辑错误码--网络出错
    public static final int ERROR_NETWORK = -600;
    // WebView逻辑错误码--安全错误
    public static final int ERROR_SECURITY = -699;

    /**
     * 私有构造函数
     * @param context 上下文
     */
    private KnbMonitor(Context context, int sampleRate) {
        super(context, sampleRate);
    }

    @Override
    protected String getUnionid() {
        // Falls back to an empty string when no host info is set. Note that getHostInfo is called
        // twice.
        return KnbFacade.getHostInfo() != null ? KnbFacade.getHostInfo().getUUID() : "";
    }

    /**
     * 获取KnbMonitor实例
     * @param context 上下文
     * @return KnbMonitor实例
     */
    @Deprecated
    public static KnbMonitor getInstance(Context context) {
        return getInstance(context, sampleRate);
    }

    /**
     * Once an instance exists, both context and sampleRate are ignored, so a later call with a
     * different rate still gets the first instance.
     */
    public static KnbMonitor getInstance(Context context, int sampleRate) {
        if (instance == null) {
            synchronized (KnbMonitor.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new KnbMonitor(context, sampleRate);
                }
            }
        }
        return instance;
    }

    /**
     * 设置自定义监控数据上报的采样率
     * @param sampleRate 采样率
     */
    public static void setSampleRate(int sampleRate) {
        // Affects only instances created afterwards.
        KnbMonitor.sampleRate = sampleRate;
    }

    /**
     * 重置KnbMonitor实例
     */
    public static void reset() {
        // The next getInstance call builds a new instance with whatever sampleRate is current at
        // that time.
        instance = null;
    }

    /**
     * 获取协议码
     * @param protocol 协议
     * @return 协议码
     */
    private int getProtocolCode(String protocol) {
        // Case-insensitive, so "HTTPS" maps to 8. Http, null and any unknown protocol all map to
        // 0.
        if ("http".equalsIgnoreCase(protocol)) {
            return 0;
        } else if ("https".equalsIgnoreCase(protocol)) {
            return 8;
        }
        return 0;
    }
}
