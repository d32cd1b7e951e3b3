/*
 * Handles JPush SDK broadcasts: every broadcast first posts a PushReceivedEvent, then the intent
 * action picks the branch. Push extras are parsed by Gson into a MessageBean. A received
 * notification of type "4" posts a RefreshEvent. An opened notification is routed through
 * dispatchMessage when a login token exists; otherwise it brings MainActivity forward. Any
 * exception in onReceive, including one from starting an activity, is caught and logged.
 */
package cn.quavedex.dxs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.activity.WebViewJSBridgeActivity;
import cn.quavedex.dxs.bean.MessageBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.eventbean.PushReceivedEvent;
import cn.quavedex.dxs.eventbean.RefreshEvent;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.MessageStatusManager;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.WebViewHelper;

import com.google.gson.Gson;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DxsReceiver extends BroadcastReceiver {

    private static final String TAG = "DxsReceiver";

    private static final String ALERT_ACTION = "cn.jpush.android.ALERT";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Posted before the action check, so it fires for every broadcast, unhandled ones
        // included.
        EventBus.getDefault().post(new PushReceivedEvent());//推送返回，用于反馈信息完整性
        // The catch below also absorbs a null bundle and failures from parsing or startActivity,
        // which are then only logged.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.debugWithTag(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                parseMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.debugWithTag(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.debugWithTag(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                MessageBean messageBean = parseMessage(context, bundle);
                // Only type "4" triggers a refresh; a null bean from missing or unparsable extras
                // is skipped.
                if (messageBean != null && "4".equals(messageBean.getType())) {
                    EventBus.getDefault().post(new RefreshEvent());
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.debugWithTag(TAG, "[MyReceiver] 用户点击打开了通知");
                // The null check on the login info runs first, so getToken is only called on a
                // non-null object; an empty token counts as logged out.
                if (LoginSession.getLoginInfo(context) != null &&
                        !StringUtils.isEmpty(LoginSession.getLoginInfo(context).getToken())) {
                    //登录了
                    MessageBean messageBean = parseMessage(context, bundle);
                    dispatchMessage(context, messageBean, bundle);
                } else {
                    //未登录
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because a receiver context is not an activity;
                    // CLEAR_TOP drops activities above an existing MainActivity.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.debugWithTag(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.warnWithTag(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.debugWithTag(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());

            }
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }
    }

    // 拼接所有的 intent extra 数据
    private static String describeBundle(Bundle bundle) {
        // Builds one line per bundle key, reading NOTIFICATION_ID as an int and CONNECTION_CHANGE
        // as a boolean, matching how onReceive reads them; other keys are read as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged and skipped; otherwise each top-level JSON
                // key gets its own line, e.g. {"a":1} yields key:cn.jpush.android.EXTRA, value: [a
                // - 1].
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.infoWithTag(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only drops this key's lines; the other keys are still
                    // appended.
                    LogUtil.errorWithTag(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                bundle.getString(key);
            }
        }
        return sb.toString();
    }

    /**
     * Returns null when the EXTRA string is absent or Gson throws on it, so callers must
     * null-check the result.
     */
    private MessageBean parseMessage(Context context, Bundle bundle){
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        if (extra != null) {
            try {
                MessageBean messageBean = gson.fromJson(extra, MessageBean.class);
                return messageBean;
            } catch (Exception e) {
                LogUtil.error("analysis json error :" + e.toString());
            }

        }
        return null;
    }
    private void dispatchMessage(Context context, MessageBean messageBean, Bundle bundle) {
        // A null bean does nothing, so an opened notification without valid extras starts no
        // activity.
        if (messageBean != null) {
            // openType "2" opens the message inside the app: the id query parameter of the URL is
            // marked read, and the activity gets the original push extras plus url, title and
            // fixed flags.
            if ("2".equals(messageBean.getOpenType())) {
                //打开网页消息详情界面
                //设置为已读
                String id = StringUtils.getUrlParam(messageBean.getUrl(), "id");
                MessageStatusManager.INSTANCE.markRead(id);
                Intent serviceIntent = new Intent(context, WebViewJSBridgeActivity.class);
                serviceIntent.putExtras(bundle);
                serviceIntent.putExtra("url", messageBean == null ? "" : messageBean.getUrl());
                serviceIntent.putExtra("title",context.getResources().getString(R.string.message_details));
                serviceIntent.putExtra("key", "serviceflag");
                serviceIntent.putExtra("shareImage", "");
                serviceIntent.putExtra("introduction", "");
                serviceIntent.putExtra("from", "2");
                //打开一个新界面
                serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(serviceIntent);
                // The read count is incremented only after the activity start and only when the
                // URL carried an id.
                if (StringUtils.isNotEmpty(id)) {
                    WebViewHelper.incrementReadCount(id);
                }

            } else {
                //打开网页
                Intent mintent = new Intent(Intent.ACTION_VIEW); //隐式意图
                // Any other openType hands the URL to whatever app handles ACTION_VIEW; a failed
                // start throws into onReceive's catch and is only logged.
                Uri uri = Uri.parse(messageBean.getUrl());
                mintent.setData(uri);
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mintent);
            }
        }

    }

}
