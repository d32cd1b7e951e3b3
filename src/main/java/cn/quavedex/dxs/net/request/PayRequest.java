package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.GetPayStatusResponse;
import cn.quavedex.dxs.net.response.PayResponse;

public class PayRequest extends NetConfig {

    public void submitPay(int payType, String staffId, long money, String remark, int channel, ResultObserver<PayResponse> resultObserver) {
        new RxRequest<PayResponse>().request(getDefaultApi().getRechargePayData(payType, staffId, money, remark, channel), resultObserver);
    }

    public void fetchPayStatus(int payType, String staffId, ResultObserver<GetPayStatusResponse> resultObserver) {
        new RxRequest<GetPayStatusResponse>().request(getDefaultApi().refreshBillStatus(payType, staffId), resultObserver);
    }
}
