/*
 * Sets and reads a hotel's revenue target: submitOperateTarget sends the hotel id and target value
 * to setRevenueTarget, and fetchOperateTarget reads it back with getRevenueTargetDetail, both
 * through RxRequest.request.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.OperateTargetResponse;

public class OperateTargetRequest extends NetConfig {

    /**
     * target is a double sent as given, with no range check here.
     */
    public void submitOperateTarget(long hotelId, double target, ResultObserver<BaseResponse> resultObserver) {
        new RxRequest<BaseResponse>().request(getDefaultApi().setRevenueTarget(hotelId, target), resultObserver);
    }

    public void fetchOperateTarget(long hotelId, ResultObserver<OperateTargetResponse> resultObserver) {
        new RxRequest<OperateTargetResponse>().request(getDefaultApi().getRevenueTargetDetail(hotelId), resultObserver);
    }
}
