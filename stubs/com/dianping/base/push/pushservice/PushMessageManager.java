// Stand-in for the Dianping push SDK's PushMessageManager (missing from the tree): remembers handled message ids and shows notification messages with the app's push config.
package com.dianping.base.push.pushservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushMessageManager {
    private static final int MAX_IDS = 100;
    private static final String CHANNEL_ID = "dppush";
    private final Context context;

    private PushMessageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 状态都在推送存储里，每次取一个绑定当前 Application 的实例 */
    public static PushMessageManager getInstance(Context context) {
        return new PushMessageManager(context);
    }

    public synchronized boolean isDuplicate(String msgId) {
        return !TextUtils.isEmpty(msgId) && readIds().contains(msgId);
    }

    public synchronized void markReceived(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        List<String> ids = readIds();
        ids.remove(msgId);
        ids.add(msgId);
        while (ids.size() > MAX_IDS) {
            ids.remove(0);
        }
        try {
            SingleProcessPushStore.getInstance(context).putString(SingleProcessPushStore.msgIds, TextUtils.join(",", ids));
        } catch (Exception e) {
            PushLogger.error("PushMessageManager", "markReceived", e);
        }
    }

    /**
     * 通知消息显示在通知栏，点击打开 url（没有时打开配置的默认链接）。
     */
    public void handleMessage(JSONObject message) {
        String msgId = message.optString("pushmsgid");
        markReceived(msgId);
        PushConfig config = PushFacade.getConfig();
        String url = message.optString("url");
        if (TextUtils.isEmpty(url) && config != null) {
            url = config.getDefaultUrl();
        }
        String title = message.optString("title");
        if (TextUtils.isEmpty(title) && config != null) {
            title = config.getAppName();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message.optString("content"))
                .setAutoCancel(true)
                .setSmallIcon(config != null && config.getSmallIcon() != 0 ? config.getSmallIcon() : android.R.drawable.stat_notify_chat);
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, msgId.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(msgId.hashCode(), builder.build());
    }

    private List<String> readIds() {
        String stored = null;
        try {
            stored = SingleProcessPushStore.getInstance(context).getString(SingleProcessPushStore.msgIds, null);
        } catch (Exception e) {
            PushLogger.error("PushMessageManager", "readIds", e);
        }
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            ids.addAll(Arrays.asList(stored.split(",")));
        }
        return ids;
    }
}
