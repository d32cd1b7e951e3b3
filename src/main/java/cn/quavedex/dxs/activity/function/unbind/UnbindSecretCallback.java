/*
 * Receives the encoded phone and submits the unbind with the hotel id. The token is a digest of
 * the auth code, with null treated as empty, followed by the plain phone; for example, a null auth
 * code and the phone p1 digest just p1. Results are observed on the main thread because
 * UnbindResponseObserver updates the adapter and starts activities.
 */
package cn.quavedex.dxs.activity.function.unbind;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.net.request.UnbindRequest;
import cn.quavedex.dxs.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class UnbindSecretCallback implements SecretHelper.CipherResultCallback {
    final UnbindConfirmListener confirmListener;

    UnbindSecretCallback(UnbindConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
    @Override
    public void onResult(String encodePhone) {
        String token = StringUtils.digest(StringUtils.nullToEmpty(confirmListener.clickListener.activity.authToken) + confirmListener.phone);
        UnbindRequest request = new UnbindRequest();
        Observable<BaseResponse> responseObservable = request.submitUnbind(encodePhone, confirmListener.clickListener.activity.hotelId, token);
        responseObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new UnbindResponseObserver(this));
    }
}
