/*
 * Lists service articles in pages of PAGE_SIZE: fetchServiceList gets the whole list, the Type1
 * and Type2 methods fix the service type, and observeServiceList lets the caller choose the type
 * and refresh flag and subscribe itself.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.ServiceResponse;

import io.reactivex.Observable;

public class ServiceRequest extends NetConfig {

    /**
     * Sent as the string "10", since each call converts it with string concatenation.
     */
    public static final int PAGE_SIZE = 10;

    public void fetchServiceList(ResultObserver<ServiceResponse> resultObserver) {
        new RxRequest<ServiceResponse>().request(
                getDefaultApi().getTotalServiceList("0"), resultObserver);
    }

    public void fetchServiceListType2(String sort, ResultObserver<ServiceResponse> resultObserver) {
        // Same request as observeServiceList with type "2" and refresh false, but sent through
        // RxRequest.request.
        new RxRequest<ServiceResponse>().request(getDefaultApi().getArticleList(sort, PAGE_SIZE + "", "2", false), resultObserver);
    }

    public void fetchServiceListType1(String sort, ResultObserver<ServiceResponse> resultObserver) {
        new RxRequest<ServiceResponse>().request(getDefaultApi().getArticleList(sort, PAGE_SIZE + "", "1", false), resultObserver);
    }


    public Observable<ServiceResponse> observeServiceList(String sort, String serviceType, boolean refresh) {
        return getDefaultApi().getArticleList(sort, PAGE_SIZE + "", serviceType, refresh);
    }
}
