package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.response.TestResponse;

import io.reactivex.Observable;

public class TestRequest extends NetConfig {
    /**
     * Takes no arguments, and the response or error reaches the caller only through the observer.
     */
    public void getTest(ResultObserver<TestResponse> observer){
        RxRequest<TestResponse> request = new RxRequest<>();
        Observable<TestResponse> testObservable = getDefaultApi().getTest();
        request.request(testObservable, observer);
    }
}
