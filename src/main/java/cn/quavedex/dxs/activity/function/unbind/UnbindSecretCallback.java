package cn.quavedex.dxs.activity.function.unbind;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.util.StringUtils;

import com.sina.weibo.sdk.utils.MD5;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class UnbindSecretCallback implements SecretHelper.CipherResultCallback {
    final UnbindConfirmListener confirmListener;

    UnbindSecretCallback(UnbindConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
    @Override
    public void onResult(String encodePhone) {
        String token = MD5.hexdigest(StringUtils.nullToEmpty(confirmListener.clickListener.activity.authToken) + confirmListener.phone);
        UnbindRequest request = new UnbindRequest();
        Observable<BaseResponse> responseObservable = request.submitUnbind(encodePhone, confirmListener.clickListener.activity.hotelId, token);
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new UnbindResponseObserver(this));
    }
}
