// Stand-in for the OPPO push SDK's shrunk PushManager a_2 (com.coloros.mcssdk, not served): OPPO push can't be had here, so it is supported only where the OPPO push service is installed, and registering reaches no server.
package com.coloros.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.coloros.mcssdk.callback.PushCallback;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final String MCS_PACKAGE = "com.coloros.mcs";

    public static a_2 v() {
        return INSTANCE;
    }

    /** 设备上是否有 OPPO 推送服务 */
    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MCS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 注册：没有推送服务时不回调 */
    public void a(Context context, String appId, String appKey, PushCallback callback) {
    }

    /** 查询 registerId：结果经 PushCallback 回来，此处没有 */
    public void k() {
    }
}
