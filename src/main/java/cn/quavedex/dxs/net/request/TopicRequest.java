package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.response.TopicResponse;

import io.reactivex.Observable;

public class TopicRequest extends NetConfig {

    /**
     * Both arguments go to the API unchanged, and the outcome arrives through the observer.
     */
    public void getTopic(String topicTag, String messageId, ResultObserver<TopicResponse> observer) {
        RxRequest<TopicResponse> request = new RxRequest<>();
        Observable<TopicResponse> topicObservable = getDefaultApi().getTopic(topicTag, messageId);
        request.request(topicObservable, observer);
    }
}
