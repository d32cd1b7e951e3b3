// Stand-in for the Dianping push SDK's Xiaomi channel (missing from the tree): MiPush can't be had here, so registering connects to nothing.
package com.dianping.xiaomipush;

import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dianping.base.push.pushservice.PushSdkInfo;
import com.dianping.base.push.pushservice.PushTokenReporter;

public class XiaomiPushChannel implements PushSdkInfo.PushChannel {
    private static final int CHANNEL = 3;
    private final String appId;
    private final String appKey;

    public XiaomiPushChannel(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void prepare(Context context) {
    }

    @Override
    public void register(Context context) {
        Log.d("MiPush", "register skipped for " + appId + ": no MiPush service here");
    }

    @Override
    public int getChannel() {
        return CHANNEL;
    }

    @Override
    public boolean isSupported(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public String getToken(Service service) {
        return PushTokenReporter.getToken(service, CHANNEL);
    }
}
