/*
 * Keeps process-wide GPS sampling settings (minimum update time and distance) and a navigation id
 * in static fields, written through setters that ignore zero or empty input. The fields are shared
 * by all callers, whether or not the singleton has been created.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.OkHttpClient;

public class NaviInfoManager {
    /**
     * GPS最小更新距离
     */
    private static int gpsMinDistance = 2;
    /**
     * GPS最小更新时间
     */
    private static int gpsMinTime = 2;

    private static String naviId = "";
    private static NaviInfoManager sInstance;

    private NaviInfoManager() {
    }

    /**
     * 单例获取
     */
    public static NaviInfoManager getInstance() {
        // Double-checked locking: the outer test skips the lock once created; the inner test stops
        // two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (NaviInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new NaviInfoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置GPS采样间隔，不可为0
     */
    public static void setGpsMinTime(int gpsMinTime) {
        // Only zero is rejected, so setGpsMinTime(-1) still replaces the default 2.
        if (gpsMinTime == 0) {
            return;
        }

        NaviInfoManager.gpsMinTime = gpsMinTime;
    }

    /**
     * 设置GPS最小更新距离，不可为0
     */
    public static void setGpsMinDistance(int gpsMinDistance) {
        if (gpsMinDistance == 0) {
            return;
        }

        NaviInfoManager.gpsMinDistance = gpsMinDistance;
    }

    /**
     * 设置导航id，为空时忽略
     */
    @Deprecated
    public static void setNaviId(String naviId) {
        // Both null and "" are ignored, so a stored id cannot be reset to empty.
        if (!TextUtils.isEmpty(naviId)) {
            NaviInfoManager.naviId = naviId;
        }
    }

    // 空实现，不做任何初始化
    public static synchronized void initGlobalInstance(Context context, String appKey, OkHttpClient client, int interval) {
    }

    private NaviInfoManager(Context context, String appKey, OkHttpClient client, int interval) {
    }
}
