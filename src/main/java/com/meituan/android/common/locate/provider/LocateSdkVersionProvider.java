/*
 * Holds the host app's package name and version, plus the SDK's full and shortened version
 * strings, in one process-wide instance built lazily by getInstance or replaced by init.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

/**
 * 提供包括appName,APPVersion,SDKVersion
 */
public class LocateSdkVersionProvider {

    private String appPackageName;
    private String appVersion;
    private String fullSdkVersion;
    private String shortSdkVersion;

    private static volatile LocateSdkVersionProvider sInstance;

    public LocateSdkVersionProvider(Context context) {
        // With a null context or null ApplicationInfos, every field stays null.
        if (context == null) {
            return;
        }
        ApplicationInfos appInfo = ApplicationInfos.getInstance(context);
        if (appInfo == null) {
            return;
        }
        appPackageName = appInfo.platformName;
        appVersion = appInfo.platformVersion;
        fullSdkVersion = "2.4.0.4";
        try {
            shortSdkVersion = fullSdkVersion.substring(0, fullSdkVersion.lastIndexOf("."));
        } catch (Throwable e) {
            shortSdkVersion = fullSdkVersion;
        }
    }

    public static LocateSdkVersionProvider getInstance() {
        if (sInstance == null) {
            synchronized (LocateSdkVersionProvider.class) {
                // Rechecking under the lock stops two threads from both building an instance.
                if (sInstance == null) {
                    sInstance = new LocateSdkVersionProvider(ContextProvider.getContext());
                }
            }
        }
        return sInstance;
    }

    public static void init(Context context) {
        // Overwrites any existing instance unconditionally.
        sInstance = new LocateSdkVersionProvider(context);
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getFullSDKVersion() {
        return fullSdkVersion;
    }

    public String getShortSdkVersion() {
        return shortSdkVersion;
    }
}
