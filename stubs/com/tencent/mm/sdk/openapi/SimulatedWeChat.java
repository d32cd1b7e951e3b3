// Stand-in for the WeChat app behind the old WeChat SDK (com.tencent.mm.sdk, not served; the app can't be had here).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Plays the WeChat app: sign-in is answered to &lt;package&gt;.wxapi.WXEntryActivity with a fresh code, share is
 * answered as sent, pay is answered to &lt;package&gt;.wxapi.WXPayEntryActivity as not paid (user cancelled).
 */
class SimulatedWeChat implements IWXAPI {

    /** Supported API level reported by the simulated app (above the pay threshold 0x22000001). */
    static final int SUPPORT_API = 0x27000D41;

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    private final Context context;
    private String appId;

    SimulatedWeChat(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        final Intent answer = new Intent();
        answer.putExtra(EXTRA_TYPE, req.getType());
        answer.putExtra(EXTRA_TRANSACTION, req.transaction);
        String entry;
        if (req instanceof SendAuth.Req) {
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            answer.putExtra(EXTRA_AUTH_CODE, "wx_" + UUID.randomUUID().toString().replace("-", ""));
            answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            entry = ".wxapi.WXEntryActivity";
        }
        String pkg = context.getPackageName();
        answer.setClassName(pkg, pkg + entry);
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The answer arrives after the app switch, not inside sendReq.
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == SendAuth.TYPE) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
            resp = auth;
        } else if (type == PayReq.TYPE) {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp = pay;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
