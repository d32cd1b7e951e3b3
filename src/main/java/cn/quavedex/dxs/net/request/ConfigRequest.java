/*
 * Wraps three default API calls: updateAmount and submitFeedBack are sent through
 * RxRequest.request with the given observer, while observeConfig returns the remote config
 * Observable without subscribing.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.ConfigResponse;
import cn.quavedex.dxs.net.response.FeedBackResponse;
import cn.quavedex.dxs.net.response.UpdateAmountResponse;

import io.reactivex.Observable;

public class ConfigRequest extends NetConfig {

    public void updateAmount(String articleId, ResultObserver<UpdateAmountResponse> resultObserver) {
        // The second argument is always the fixed string "0"; only the article id varies between
        // calls.
        new RxRequest<UpdateAmountResponse>().request(
                getDefaultApi().updateArticleAmount(articleId, "0"), resultObserver);
    }


    public Observable<ConfigResponse> observeConfig() {
        return getDefaultApi().getRemoteConfig();
    }

    public void submitFeedBack(String content, String imgUrl, ResultObserver<FeedBackResponse> resultObserver) {
        new RxRequest<FeedBackResponse>().request(getDefaultApi().submitFeedBack(content, imgUrl), resultObserver);
    }
}
