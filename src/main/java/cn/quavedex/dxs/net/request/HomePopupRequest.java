/*
 * Fetches the home popup for a shop and reports an event on a bulletin, both through
 * RxRequest.requestOnMainThread with false as the last argument.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.HomePopupViewResponse;

public class HomePopupRequest extends NetConfig {

    /**
     * 获取首页弹窗
     *
     * @param resultObserver
     */
    public void fetchHomePopup(String shopId, ResultObserver<HomePopupViewResponse> resultObserver) {
        new RxRequest<HomePopupViewResponse>().requestOnMainThread(
                getDefaultApi().getHomePopupView(shopId),
                resultObserver, false);
    }

    /**
     * reportType is sent as given alongside bulletinId to updatePopAmount; its accepted values are
     * defined by the API, not here.
     */
    public void reportHomePopup(long bulletinId, String reportType, ResultObserver<BaseResponse> resultObserver) {
        new RxRequest<BaseResponse>().requestOnMainThread(
                getDefaultApi().updatePopAmount(bulletinId, reportType),
                resultObserver, false);
    }
}
