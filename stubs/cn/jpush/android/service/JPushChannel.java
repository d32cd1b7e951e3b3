// Stand-in for the JPush push channel (cn.jpush, not served): what the JPush service does with a message that comes in (the start command's push step plays the server): shows notifications, hands messages to the app's receivers.
package cn.jpush.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * A notification message is shown on the notification bar and announced to the app: to its JPushMessageReceiver
 * (action RECEIVE_MESSAGE) and as the older NOTIFICATION_RECEIVED broadcast. Tapping it announces the opening:
 * to the JPushMessageReceiver when the app declares one, otherwise as the older NOTIFICATION_OPENED broadcast.
 * A custom message goes to onMessage and to the older MESSAGE_RECEIVED broadcast.
 */
public final class JPushChannel {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** What a RECEIVE_MESSAGE broadcast carries: message, arrived, opened. */
    static final String EXTRA_KIND = "cn.jpush.android.KIND";
    private static final String CHANNEL_ID = "jpush";

    private JPushChannel() {
    }

    /** A notification message arrives: shown, announced; returns its notification id. */
    public static int notify(Context context, String msgId, String title, String content, String extras) {
        int id = msgId.hashCode();
        Intent fields = new Intent()
                .putExtra(EXTRA_MSG_ID, msgId)
                .putExtra(EXTRA_NOTIFICATION_ID, id)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_ALERT, content)
                .putExtra(EXTRA_EXTRA, extras);
        Intent opened = hasMessageReceiver(context)
                ? toApp(context, ACTION_RECEIVE_MESSAGE, fields).putExtra(EXTRA_KIND, "opened")
                : toApp(context, ACTION_NOTIFICATION_OPENED, fields);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        context.sendBroadcast(toApp(context, ACTION_RECEIVE_MESSAGE, fields).putExtra(EXTRA_KIND, "arrived"));
        context.sendBroadcast(toApp(context, ACTION_NOTIFICATION_RECEIVED, fields));
        return id;
    }

    /** A custom (pass-through) message arrives: handed to the app, nothing shown. */
    public static void message(Context context, String msgId, String title, String message, String extras) {
        Intent fields = new Intent()
                .putExtra(EXTRA_MSG_ID, msgId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(toApp(context, ACTION_RECEIVE_MESSAGE, fields).putExtra(EXTRA_KIND, "message"));
        context.sendBroadcast(toApp(context, ACTION_MESSAGE_RECEIVED, fields));
    }

    private static Intent toApp(Context context, String action, Intent fields) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtras(fields);
        return intent;
    }

    private static boolean hasMessageReceiver(Context context) {
        Intent probe = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        return !context.getPackageManager().queryBroadcastReceivers(probe, 0).isEmpty();
    }
}
