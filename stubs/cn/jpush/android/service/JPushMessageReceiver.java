// Stand-in for the JPush SDK (cn.jpush, not served): receiver base; the channel's RECEIVE_MESSAGE broadcasts (JPushChannel) become its callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushChannel.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(JPushChannel.EXTRA_KIND);
        if ("message".equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(JPushChannel.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushChannel.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushChannel.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushChannel.EXTRA_EXTRA);
            onMessage(context, message);
            return;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.msgId = intent.getStringExtra(JPushChannel.EXTRA_MSG_ID);
        notification.notificationId = intent.getIntExtra(JPushChannel.EXTRA_NOTIFICATION_ID, 0);
        notification.notificationTitle = intent.getStringExtra(JPushChannel.EXTRA_NOTIFICATION_TITLE);
        notification.notificationContent = intent.getStringExtra(JPushChannel.EXTRA_ALERT);
        notification.notificationExtras = intent.getStringExtra(JPushChannel.EXTRA_EXTRA);
        if ("arrived".equals(kind)) {
            onNotifyMessageArrived(context, notification);
        } else if ("opened".equals(kind)) {
            onNotifyMessageOpened(context, notification);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
