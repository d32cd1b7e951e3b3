// Stand-in for the Dianping push SDK's Huawei channel (missing from the tree): HMS push can't be had here, so registering connects to nothing; tokens come through HWPushMessageReceiver.
package com.dianping.huaweipush;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.dianping.base.push.pushservice.PushSdkInfo;
import com.dianping.base.push.pushservice.PushTokenReporter;

public class HuaweiPushChannel implements PushSdkInfo.PushChannel {
    private static final int CHANNEL = 4;
    private final Application application;

    public HuaweiPushChannel(Application application) {
        this.application = application;
    }

    /** 连接 HMS（需要一个前台 Activity）；此处没有 HMS 服务 */
    public static void connect(Activity activity, boolean showUpdateDialog) {
        PushLogger.log("HMS connect skipped: no HMS service here");
    }

    @Override
    public void prepare(Context context) {
    }

    @Override
    public void register(Context context) {
        PushLogger.log("HMS token request skipped: no HMS service here");
    }

    @Override
    public int getChannel() {
        return CHANNEL;
    }

    @Override
    public boolean isSupported(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public String getToken(Service service) {
        return PushTokenReporter.getToken(service, CHANNEL);
    }
}
