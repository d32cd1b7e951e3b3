package cn.quavedex.dxs.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * rxjava
 */
public class RxRequest<T> {

    public void request(Observable<T> observable, ResultObserver<T> results) {
        requestOnMainThread(observable, results, true);
    }

    // results are always delivered on the main thread, whatever mainThread says
    public void requestOnMainThread(Observable<T> observable, ResultObserver<T> results, boolean mainThread) {
        // There is no subscribeOn here, so only delivery moves to the main thread. Where the work
        // itself runs depends on the observable passed in.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(results);
    }


}
