// Stand-in for the security SDK's MTGuard facade (not served), cut down to the environment checks the verification SDK reads; the checks need the native guard, so each throws here (the identity part's fuller stand-in at this path replaces it).
package com.meituan.android.common.mtguard;

public final class MTGuard {
    private MTGuard() {
    }

    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("MTGuard native guard is not available");
    }

    public static String getEnvCheckDyn() {
        throw unavailable();
    }

    public static boolean isEmu() {
        throw unavailable();
    }

    public static boolean isRoot() {
        throw unavailable();
    }

    public static boolean hasMalware() {
        throw unavailable();
    }

    public static boolean isDarkSystem() {
        throw unavailable();
    }

    public static boolean isVirtualLocation() {
        throw unavailable();
    }

    public static boolean isRemoteCall() {
        throw unavailable();
    }

    public static boolean isSigCheckOK() {
        throw unavailable();
    }

    public static boolean inSandBox() {
        throw unavailable();
    }

    public static boolean isHook() {
        throw unavailable();
    }

    public static boolean isDebug() {
        throw unavailable();
    }

    public static boolean isProxy() {
        throw unavailable();
    }

    public static boolean isCameraHack() {
        throw unavailable();
    }
}
