/*
 * Holds process-wide app details. A lazily created singleton carries the host package name and its
 * version name. Static fields hold the uuid, user id, requested city id, process id and auth key,
 * which callers set and read.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

public class ApplicationInfos {
    public String platformName;
    public String platformVersion;

    // 以下变量由外部设置
    private static String uuid = "";
    private static String userid = "";
    private static int requestCityid;
    private static int processId = 0;
    /**
     * Unlike uuid and userid, this starts as null rather than an empty string.
     */
    private static String AppAuthkey;
    private static ApplicationInfos applicationInfos;


    /**
     * A null context leaves both fields null; if the package lookup fails, the error is logged and
     * the version stays null.
     */
    private ApplicationInfos(Context context) {
        if (context == null)
            return;
        this.platformName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            this.platformVersion = packageManager.getPackageInfo(this.platformName, 0).versionName;
        } catch (Exception e) {
            LogUtils.log(ApplicationInfos.class, e);
        }
    }

    public static String getAppAuthkey() {
        return AppAuthkey;
    }

    /**
     * Synchronized so only one instance is built; the first call's context decides the fields, and
     * contexts passed later are ignored.
     */
    public static synchronized ApplicationInfos getInstance(Context context) {
        if (applicationInfos == null) {
            applicationInfos = new ApplicationInfos(context);
        }

        return applicationInfos;
    }

    public static int getProcessId() {
        return processId;
    }

    public static int getRequestCityid() {
        return requestCityid;
    }

    public static String getUserid() {
        return userid;
    }

    // 优先使用已设置的userid，否则从SP读取；含":"时取其后半部分
    public static String getUseridNoChannel() {

        String useridStr = TextUtils.isEmpty(userid) ? LocationUtils.getUseridFromSP(): userid;

        if (TextUtils.isEmpty(useridStr)) {
            return "";
        }
        // split drops trailing empty strings, so "a:b" and ":b" both give "b", "a:b:c" gives "b",
        // and "a:" yields a one-element array and returns "".
        if (useridStr.contains(":")) {
            String[] useridAttay = useridStr.split(":");
            if (useridAttay != null && useridAttay.length > 1) {
                if (!TextUtils.isEmpty(useridAttay[1]))
                    return useridAttay[1];
            }
            return "";
        } else {
            return useridStr;
        }
    }

    public static String getUuid() {
        return uuid;
    }

    public static void setAppAuthkey(String authName) {
        ApplicationInfos.AppAuthkey = authName;
    }

    public static void setUuid(String uuid) {
        ApplicationInfos.uuid = uuid;
    }

    public static void setUserid(String userid) {
        ApplicationInfos.userid = userid;
    }

    public static void setRequestCityId(int requestCityId) {
        ApplicationInfos.requestCityid = requestCityId;

    }

    public static void setProcessId(int processId) {
        ApplicationInfos.processId = processId;
    }

}
