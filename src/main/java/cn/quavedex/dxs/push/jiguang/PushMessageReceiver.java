/*
 * Receives JPush events for the app. When a notification is opened while logged in, its extras are
 * parsed into a MessageBean and routed. openType 2 marks the message read and opens the in-app web
 * page; other types open the URL through the system. While logged out it opens FlutterBizActivity
 * instead. Tag, alias, tag-check and mobile-number results go to the PushOperatorHandler singleton
 * before the base receiver; the other callbacks only log.
 */
package cn.quavedex.dxs.push.jiguang;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.quavedex.dxs.FlutterBizActivity;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.bean.MessageBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.MessageStatusManager;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.WebViewHelper;

import com.google.gson.Gson;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    /**
     * 处理推送消息
     * openType 为 "2" 时打开客户端消息详情页，否则按 url 打开
     */
    private void handleMessage(Context context, MessageBean resultBean) {
        if (resultBean != null) {
            if ("2".equals(resultBean.getOpenType())) {
                // The id query parameter marks the message read now and, when non-empty, has its
                // read count incremented after the page is launched.
                String messageId = StringUtils.getUrlParameter(resultBean.getUrl(),"id");
                MessageStatusManager.INSTANCE.markRead(messageId);
                Intent intent = new Intent(context, WebViewJSBridgeActivity.class);
                intent.putExtra("url", resultBean.getUrl());
                intent.putExtra("title", context.getResources().getString(R.string.message_details));
                intent.putExtra("key", "serviceflag");
                intent.putExtra("shareImage", "");
                intent.putExtra("introduction", "");
                intent.putExtra("from","2");
                // NEW_TASK is required when starting an activity from a receiver's non-activity
                // context; CLEAR_TOP finishes activities above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                if(StringUtils.isNotEmpty(messageId)){
                    WebViewHelper.incrementReadCount(messageId);
                }
            } else {
                // Every other openType, including null, is handed to whichever app handles the
                // URL. A null URL or a missing handler throws, and the caller's try block logs it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resultBean.getUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages are logged here and passed to processCustomMessage; nothing is
        // displayed.
        Log.e(TAG, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // 未登录时打开 FlutterBizActivity，已登录时解析通知附加数据并处理
        if (LoginSession.getLoginInfo(context) == null
                || StringUtils.isEmpty(new String[]{LoginSession.getLoginInfo(context).getToken()})) {
            // Reached when login info is null or its token is empty; the notification payload is
            // then dropped.
            Intent intent = new Intent(context, FlutterBizActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return;
        }
        if (notificationMessage != null) {
            try {
                Gson gson = new Gson();
                // Gson returns null for null extras, which handleMessage ignores. Malformed JSON
                // throws and lands in the catch below, as do failures starting the target
                // activity.
                MessageBean messageBean = gson.fromJson(notificationMessage.notificationExtras, MessageBean.class);
                handleMessage(context, messageBean);
            } catch (Exception e) {
                LogUtil.error("analysis json error :" + e.toString());
            }
        }
    }

    /**
     * Only logs; custom messages get no further handling.
     */
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        Log.i(TAG, "processCustomMessage -> " + customMessage);
    }



    //收到推送
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    //移除通知
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    //注册id
    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged; nothing in this receiver stores it.
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    //连接极光服务器
    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    //设置tag返回
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler processes the result first, then the JPush base implementation runs; the
        // three overrides below keep the same order.
        PushOperatorHandler.getInstance().handleTagResult(context,jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    //设置别名返回
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().handleAliasResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().handleCheckTagResult(context,jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().handleMobileNumberResult(context,jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    //处理通知栏button事件
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Reads the extra JPush attaches to the tapped notification button.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮 -》"+nActionExtra );
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only three known values are distinguished, and each only logs; any other value reaches
        // the final branch.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }
}
