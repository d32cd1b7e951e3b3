// Stand-in for the OPPO push SDK's PushManager (com.coloros.mcssdk, not served): OPPO push can't be had here, so it is supported only where the OPPO push service is installed, and registering reaches no server.
package com.coloros.mcssdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String MCS_PACKAGE = "com.coloros.mcs";

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** 设备上是否有 OPPO 推送服务 */
    public static boolean isSupportPush(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MCS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 注册：没有推送服务时不回调 */
    public void register(Context context, String appId, String appKey, PushCallback callback) {
    }

    /** 查询 registerId：结果经 PushCallback 回来，此处没有 */
    public void getRegister() {
    }
}
