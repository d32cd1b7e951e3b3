/*
 * Handles the reply to the unbind submission. A true status removes the entry at the position
 * captured when its button was tapped. Any other status opens LoginForUnbindActivity, finishes the
 * list page and shows the server's message. The activity is reached through the chain of secret
 * callback, confirm listener and click listener.
 */
package cn.quavedex.dxs.activity.function.unbind;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnbindResponseObserver implements Observer<BaseResponse> {
    final UnbindSecretCallback secretCallback;

    UnbindResponseObserver(UnbindSecretCallback callback){
        this.secretCallback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse baseResponse) {
        if (baseResponse.status) {
            secretCallback.confirmListener.clickListener.activity.adapter.remove(secretCallback.confirmListener.position);
        } else {
            secretCallback.confirmListener.clickListener.activity.startActivity(LoginForUnbindActivity.class);
            secretCallback.confirmListener.clickListener.activity.finish();
            ToastUtils.showShort(baseResponse.msg);

        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
