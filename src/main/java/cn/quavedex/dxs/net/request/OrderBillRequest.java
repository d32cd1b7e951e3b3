package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.BillResponse;
import cn.quavedex.dxs.net.response.OrderResponse;

import io.reactivex.Observable;

public class OrderBillRequest extends NetConfig {

    public void fetchOrders(int page, int pageSize, ResultObserver<OrderResponse> resultObserver) {
        new RxRequest<OrderResponse>().request(getDefaultApi().getOrders(page, pageSize), resultObserver);
    }

    public Observable<BillResponse> observeBill() {
        return getDefaultApi().getBill();
    }
}
