/*
 * Two help center calls through RxRequest.request: one loads the help list, the other sends an
 * update keyed by FAQ id.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.HelperCenterResponse;

public class HelperCenterRequest extends NetConfig {


    public void fetchHelperCenter(ResultObserver<HelperCenterResponse> resultObserver) {
        new RxRequest<HelperCenterResponse>().request(getDefaultApi().getAppHelpList(), resultObserver);
    }


    /**
     * Sends faqId to updateHelpAmount, and the observer receives only a BaseResponse.
     */
    public void fetchHelperDetail(long faqId, ResultObserver<BaseResponse> resultObserver) {
        new RxRequest<BaseResponse>().request(getDefaultApi().updateHelpAmount(faqId), resultObserver);
    }

}
