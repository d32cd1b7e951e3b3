/*
 * RxJava observer base: onNext forwards each item to the overridable onResult with HTTP_OK, and
 * the other callbacks ignore their input.
 */
package cn.quavedex.dxs.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T result) {
        onResult(result, NetConstants.HTTP_OK);
    }

    public void onResult(T result, int code) {

    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
