// Stand-in for the MTGuard SDK facade (missing from the tree): init and every check go through the native NBridge; nothing is loaded here, so init fails and the checks throw IllegalStateException.
package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

public class MTGuard {
    /** 只有原生部分初始化成功后才为 true; 之前请求不加签 */
    public static volatile boolean initSuccess = false;
    public static long sFirstLaunchTime = System.currentTimeMillis();
    public static String sAppKey;

    private static volatile Context sContext;

    public static synchronized boolean init(Context context) {
        if (initSuccess) {
            return true;
        }
        sContext = context == null ? null : context.getApplicationContext();
        sFirstLaunchTime = System.currentTimeMillis();
        try {
            Object[] result = NBridge.main3(1, new Object[]{sContext});
            initSuccess = result != null && result.length > 0 && Boolean.TRUE.equals(result[0]);
        } catch (Throwable e) {
            initSuccess = false;
            MTGuardLog.error(e);
        }
        return initSuccess;
    }

    /** 原生部分没有初始化成功时, 检查项抛出 IllegalStateException */
    private static void ensureInit() {
        if (!initSuccess) {
            throw new IllegalStateException("MTGuard native part not initialized");
        }
    }

    private static boolean check(int code) {
        ensureInit();
        Object[] result = NBridge.main3(code, new Object[]{});
        return result != null && result.length > 0 && Boolean.TRUE.equals(result[0]);
    }

    public static String getEnvCheckDyn() {
        ensureInit();
        Object[] result = NBridge.main3(60, new Object[]{});
        return result == null || result.length == 0 ? null : (String) result[0];
    }

    public static boolean isEmu() { return check(61); }

    public static boolean isRoot() { return check(62); }

    public static boolean hasMalware() { return check(63); }

    public static boolean isDarkSystem() { return check(64); }

    public static boolean isVirtualLocation() { return check(65); }

    public static boolean isRemoteCall() { return check(66); }

    public static boolean isSigCheckOK() { return check(67); }

    public static boolean inSandBox() { return check(68); }

    public static boolean isHook() { return check(69); }

    public static boolean isDebug() { return check(70); }

    public static boolean isProxy() { return check(71); }

    public static boolean isCameraHack() { return check(72); }
}
