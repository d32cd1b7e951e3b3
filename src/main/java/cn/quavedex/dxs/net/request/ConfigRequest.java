package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.ConfigResponse;
import cn.quavedex.dxs.net.response.FeedBackResponse;
import cn.quavedex.dxs.net.response.UpdateAmountResponse;

import io.reactivex.Observable;

public class ConfigRequest extends NetConfig {

    public void updateAmount(String productBrand, ResultObserver<UpdateAmountResponse> resultObserver) {
        new RxRequest<UpdateAmountResponse>().request(
                getDefaultApi().updateAmount(productBrand, "0"), resultObserver);
    }


    public Observable<ConfigResponse> observeConfig() {
        return getDefaultApi().getConfig();
    }

    public void submitFeedBack(String productBrand, String feedbackContent, ResultObserver<FeedBackResponse> resultObserver) {
        new RxRequest<FeedBackResponse>().request(getDefaultApi().submitFeedBack(productBrand, feedbackContent), resultObserver);
    }
}
