/*
 * Starts a recharge payment and checks its status: submitPay sends amount, pay type and hotel
 * details to getRechargePayData, and fetchPayStatus asks refreshBillStatus about an order on a pay
 * platform, both through RxRequest.request.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.GetPayStatusResponse;
import cn.quavedex.dxs.net.response.PayResponse;

public class PayRequest extends NetConfig {

    /**
     * totalFee is an int passed as given; its unit is set by the API.
     */
    public void submitPay(int totalFee, String type, long hotelId, String hotelName, int hotelType, ResultObserver<PayResponse> resultObserver) {
        new RxRequest<PayResponse>().request(getDefaultApi().getRechargePayData(totalFee, type, hotelId, hotelName, hotelType), resultObserver);
    }

    public void fetchPayStatus(int payPlatform, String orderId, ResultObserver<GetPayStatusResponse> resultObserver) {
        new RxRequest<GetPayStatusResponse>().request(getDefaultApi().refreshBillStatus(payPlatform, orderId), resultObserver);
    }
}
