package cn.quavedex.dxs.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.request.LoginRequest;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.util.LogUtil;

import io.reactivex.schedulers.Schedulers;

/**
 * 向服务端上报设备信息(登录手机号、机型、渠道)与推送 token; 未登录时不上报, 失败只记日志。
 */
public class ReportHelper {

    public static final ReportHelper INSTANCE = new ReportHelper();

    private ReportHelper() {
    }

    public void uploadAppInfo(Context context) {
        LoginInfoBean loginInfo = LoginSession.getLoginInfo(context);
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getPhoneNum())) {
            return;
        }
        new LoginRequest().uploadAppInfo(context, loginInfo.getPhoneNum(), new ResultObserver<Object>() {
            @Override
            public void onResult(Object result, int code) {
                LogUtil.debugConsoleOnly("uploadAppInfo done");
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.error("uploadAppInfo failed: " + t);
            }
        });
    }

    /**
     * 上报推送通道当前的 token。
     */
    public void reportPushToken(Context context) {
        reportPushToken(context, com.dianping.base.push.pushservice.PushFacade.getToken(context));
    }

    public void reportPushToken(Context context, String pushToken) {
        if (TextUtils.isEmpty(pushToken) || TextUtils.isEmpty(LoginSession.getToken(context))) {
            return;
        }
        ApiManager.getApiService().setPushToken(pushToken, DeviceUuid.getUuid())
                .subscribeOn(Schedulers.io())
                .subscribe(r -> LogUtil.debugConsoleOnly("push token reported"),
                        t -> LogUtil.error("reportPushToken failed: " + t));
    }
}
