package cn.quavedex.dxs.push.jiguang;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.quavedex.dxs.util.LogUtil;

/**
 * 极光推送 tag/别名/手机号操作结果的处理: 记录结果, 失败时记错误码。
 */
public class PushOperatorHandler {

    private static final String TAG = "PushOperatorHandler";
    private static final PushOperatorHandler INSTANCE = new PushOperatorHandler();

    public static PushOperatorHandler getInstance() {
        return INSTANCE;
    }

    private PushOperatorHandler() {
    }

    public void handleTagResult(Context context, JPushMessage message) {
        log("tags", message, String.valueOf(message.getTags()));
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        log("alias", message, message.getAlias());
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        log("checkTag", message, String.valueOf(message.getTags()));
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        log("mobileNumber", message, "");
    }

    private static void log(String action, JPushMessage message, String value) {
        if (message.getErrorCode() == 0) {
            LogUtil.debugWithTag(TAG, action + " ok, sequence=" + message.getSequence() + " " + value);
        } else {
            LogUtil.errorWithTag(TAG, action + " failed, sequence=" + message.getSequence()
                    + " errorCode=" + message.getErrorCode());
        }
    }
}
