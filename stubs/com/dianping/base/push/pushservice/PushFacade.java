// Stand-in for the Dianping push SDK's facade (missing from the tree): the push servers can't be had, so start registers the vendor channels the device supports and keeps a locally made token, told to the app by the SDK's token broadcast.
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushFacade {
    public static final String ACTION_TOKEN = "com.dianping.dpmtpush.RECEIVE_TOKEN";
    private static final List<PushSdkInfo.PushChannel> channels = new ArrayList<>();
    private static PushConfig config;
    private static String appName;
    private static int catId;

    /** 注册厂商通道 */
    public static synchronized void registerChannel(Context context, PushSdkInfo.PushChannel channel) {
        channels.add(channel);
    }

    /** 初始化推送配置 */
    public static synchronized void init(Context context, PushConfig pushConfig, String name, int cat) {
        config = pushConfig;
        appName = name;
        catId = cat;
    }

    static synchronized PushConfig getConfig() {
        return config;
    }

    /** 启动推送：厂商通道注册，token 就绪后广播给 App */
    public static void start(Context context) {
        List<PushSdkInfo.PushChannel> list;
        synchronized (PushFacade.class) {
            list = new ArrayList<>(channels);
        }
        for (PushSdkInfo.PushChannel channel : list) {
            channel.prepare(context);
            if (channel.isSupported(context)) {
                channel.register(context);
            }
        }
        String token = getToken(context);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            try {
                MultiProcessPushStore.getInstance(context).putString(SingleProcessPushStore.pushToken, token);
            } catch (Exception e) {
                PushLogger.error("PushFacade", "save token", e);
                return;
            }
        }
        Intent intent = new Intent(ACTION_TOKEN);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** 当前推送 token，没有时为空串 */
    public static String getToken(Context context) {
        try {
            return MultiProcessPushStore.getInstance(context).getString(SingleProcessPushStore.pushToken, "");
        } catch (Exception e) {
            return "";
        }
    }
}
