// Stand-in for the share SDK's share entry (not in the tree): WeChat shares go to the WeChat SDK and their answer comes back as WXEntryActivity's "weixinshare" broadcast; SMS, e-mail and copy go to the tree's share actions.
package com.sankuai.android.share.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.sankuai.android.share.action.ClipboardShareAction;
import com.sankuai.android.share.action.EmailShareAction;
import com.sankuai.android.share.action.SmsShareAction;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareUtils {
    /** WXEntryActivity 收到微信的分享回应后发出的广播, result 为微信的 errCode */
    static final String ACTION_WEIXIN_SHARE = "weixinshare";

    /** 分享一张图片 (只有微信渠道) */
    public static void shareImage(Context context, Bitmap bitmap, IShareBase.ShareType type, OnShareListener listener) {
        if (context == null || bitmap == null || !isWeixin(type)) {
            report(listener, type, OnShareListener.ShareStatus.FAILED);
            return;
        }
        sendToWeixin(context, new WXMediaMessage(new WXImageObject(bitmap)), type, listener);
    }

    /** 分享网页/文字 */
    public static void share(Context context, IShareBase.ShareType type, ShareBaseBean bean, OnShareListener listener) {
        if (context == null || bean == null) {
            report(listener, type, OnShareListener.ShareStatus.FAILED);
            return;
        }
        switch (type) {
            case WEIXIN_FRIEDN:
            case WEIXIN_CIRCLE:
                WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(bean.getUrl()));
                message.title = bean.getTitle(type);
                message.description = bean.getContent();
                sendToWeixin(context, message, type, listener);
                break;
            case SMS:
                new SmsShareAction(context).share(bean, listener);
                break;
            case EMAIL:
                new EmailShareAction(context).share(bean, listener);
                break;
            case COPY:
                new ClipboardShareAction(context).share(bean, listener);
                break;
            default:
                // 微博、QQ 等渠道的 SDK 不在
                report(listener, type, OnShareListener.ShareStatus.FAILED);
                break;
        }
    }

    private static boolean isWeixin(IShareBase.ShareType type) {
        return type == IShareBase.ShareType.WEIXIN_FRIEDN || type == IShareBase.ShareType.WEIXIN_CIRCLE;
    }

    private static void sendToWeixin(Context context, WXMediaMessage message, final IShareBase.ShareType type, final OnShareListener listener) {
        final Context app = context.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(app, null);
        if (!api.isWXAppInstalled()) {
            report(listener, type, OnShareListener.ShareStatus.FAILED);
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == IShareBase.ShareType.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                app.unregisterReceiver(this);
                int errCode = intent.getIntExtra("result", BaseResp.ErrCode.ERR_COMM);
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    report(listener, type, OnShareListener.ShareStatus.COMPLETE);
                } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    report(listener, type, OnShareListener.ShareStatus.CANCEL);
                } else {
                    report(listener, type, OnShareListener.ShareStatus.FAILED);
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ACTION_WEIXIN_SHARE));
        if (!api.sendReq(req)) {
            app.unregisterReceiver(receiver);
            report(listener, type, OnShareListener.ShareStatus.FAILED);
        }
    }

    private static void report(OnShareListener listener, IShareBase.ShareType type, OnShareListener.ShareStatus status) {
        if (listener != null) {
            listener.share(type, status);
        }
    }
}
