package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.response.UnBindResponse;
import cn.quavedex.dxs.net.response.UnbindListResponse;
import cn.quavedex.dxs.net.response.UnbindLoginResponse;
import cn.quavedex.dxs.net.response.UnbindRecordResponse;

import io.reactivex.Observable;

public class UnbindRequest extends NetConfig {

    public void unbind(String token, String mobile, ResultObserver<UnBindResponse> observer) {
        RxRequest<UnBindResponse> request = new RxRequest<>();
        // only the mobile number is sent; token is not used
        Observable<UnBindResponse> unbindObservable = getDefaultApi().unbind(mobile);
        request.request(unbindObservable, observer);
    }

    /**
     * 提交解绑申请信息
     *
     * @param accountId 酒店账号id
     * @param reason 解绑理由
     * @param applyOther 申请人
     */
    public Observable<BaseResponse> submitUnbind(String accountId, String reason, String applyOther) {
        // These methods return the observable without subscribing and use no RxRequest, so the
        // caller must subscribe and handle errors.
        return getDefaultApi().submitUnbind(accountId, reason, applyOther);
    }

    public Observable<UnbindListResponse> getUnbindList(String token) {
        return getDefaultApi().getUnbindList(token);
    }

    /**
     * The three arguments are passed through in this order, and nothing is checked here.
     */
    public Observable<UnbindLoginResponse> getUnbindLogin(String token,String deviceUuid,String type) {
        return getDefaultApi().getUnbindLogin(token,deviceUuid,type);
    }

    /**
     * Unlike the other unbind calls, this takes no token or account argument.
     */
    public Observable<UnbindRecordResponse> getUnbindRecords() {
        return getDefaultApi().getUnbindRecords();
    }

}
