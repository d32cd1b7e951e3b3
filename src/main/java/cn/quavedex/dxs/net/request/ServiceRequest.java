package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.ServiceResponse;

import io.reactivex.Observable;

public class ServiceRequest extends NetConfig {

    public static final int PAGE_SIZE = 10;

    public void fetchServiceList(ResultObserver<ServiceResponse> resultObserver) {
        new RxRequest<ServiceResponse>().request(
                getDefaultApi().getServiceList("0"), resultObserver);
    }

    public void fetchServiceListType2(String productBrand, ResultObserver<ServiceResponse> resultObserver) {
        new RxRequest<ServiceResponse>().request(getDefaultApi().getServicePage(productBrand, PAGE_SIZE + "", "2", false), resultObserver);
    }

    public void fetchServiceListType1(String productBrand, ResultObserver<ServiceResponse> resultObserver) {
        new RxRequest<ServiceResponse>().request(getDefaultApi().getServicePage(productBrand, PAGE_SIZE + "", "1", false), resultObserver);
    }


    public Observable<ServiceResponse> observeServiceList(String shopOrStaffId, String serviceType, boolean refresh) {
        return getDefaultApi().getServicePage(shopOrStaffId, PAGE_SIZE + "", serviceType, refresh);
    }
}
