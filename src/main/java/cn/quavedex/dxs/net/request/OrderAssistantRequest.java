/*
 * Calls for one shop's order assistant feature: config, detail, an audit check, limited-time-free
 * info and an application. Each passes the shop id, plus the shop name when applying, to the
 * matching default API method and hands the call to RxRequest.request with the caller's observer.
 * The five therefore behave alike apart from endpoint and response type, and none touches shared
 * state.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.JudgeAuditResponse;
import cn.quavedex.dxs.net.response.LimetedTimeFreeResponse;
import cn.quavedex.dxs.net.response.OrderAssistantConfigResponse;
import cn.quavedex.dxs.net.response.OrderAssistantDetailResponse;
import cn.quavedex.dxs.net.response.SubmitApplyPtResponse;

public class OrderAssistantRequest extends NetConfig {

    public void fetchOrderAssistantConfig(String shopId, ResultObserver<OrderAssistantConfigResponse> resultObserver) {
        new RxRequest<OrderAssistantConfigResponse>().request(getDefaultApi().getOrderAssistantConfig(shopId), resultObserver);
    }

    public void fetchOrderAssistantDetail(String shopId, ResultObserver<OrderAssistantDetailResponse> resultObserver) {
        new RxRequest<OrderAssistantDetailResponse>().request(getDefaultApi().getOrderAssistantDetail(shopId), resultObserver);
    }

    public void fetchJudgeAudit(String shopId, ResultObserver<JudgeAuditResponse> resultObserver){
        new RxRequest<JudgeAuditResponse>().request(getDefaultApi().judgeOrderAssistantAudit(shopId), resultObserver);
    }

    public void fetchLimitedTimeFree(String shopId, ResultObserver<LimetedTimeFreeResponse> resultObserver){
        new RxRequest<LimetedTimeFreeResponse>().request(getDefaultApi().getLimitedTimeFree(shopId), resultObserver);
    }

    public void submitApplyPt(String shopId, String shopName, String phoneNum, ResultObserver<SubmitApplyPtResponse> objectResultObserver){
        new RxRequest<SubmitApplyPtResponse>().request(getDefaultApi().submitOrderAssistantApply(shopId, shopName), objectResultObserver);
    }

}
