/*
 * Shop, hotel and account-binding calls against the default API. The shop detail calls go through
 * requestOnMainThread with false, the other fetch and bind calls through request, and observe
 * methods return Observables without subscribing. bindWechat is the only call that waits on
 * another step: it encodes wxId with SecretHelper and sends the request only when the callback
 * delivers the encoded value.
 */
package cn.quavedex.dxs.net.request;

import cn.quavedex.dxs.base.NetConfig;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.net.response.AllShopInfoResponse;
import cn.quavedex.dxs.net.response.BindHotelResponse;
import cn.quavedex.dxs.net.response.BindWechatResponse;
import cn.quavedex.dxs.net.response.BysSmsShopListResponse;
import cn.quavedex.dxs.net.response.HotelInfoResponse;
import cn.quavedex.dxs.net.response.ShopInfoDetailResponse;
import cn.quavedex.dxs.net.response.ShopListResponse;
import cn.quavedex.dxs.net.response.ShopStatusResponse;
import cn.quavedex.dxs.net.response.WXUserInfoResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShopRequest extends NetConfig {

    public void fetchAllShopInfo(String hotelId, ResultObserver<AllShopInfoResponse> resultObserver) {
        new RxRequest<AllShopInfoResponse>().requestOnMainThread(getDefaultApi().getAllShopInfo(hotelId), resultObserver, false);
    }

    public void fetchShopDetail(String id, ResultObserver<ShopInfoDetailResponse> resultObserver) {
        new RxRequest<ShopInfoDetailResponse>().requestOnMainThread(getDefaultApi().getShopInfoDetail(id), resultObserver, false);
    }

    public Observable<ShopListResponse> observeShopList(String staffId){
        return getDefaultApi().getShopList();
    }

    public Observable<ShopStatusResponse> observeShopStatus(String shopId) {
        return getDefaultApi().getHotelState(shopId);
    }

    public void fetchWechatUserInfo(String code, ResultObserver<WXUserInfoResponse> resultObserver) {
        // The authorization code goes into a one-entry map under the key "code", the form
        // getWxUserInfo takes.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("code", code);
        new RxRequest<WXUserInfoResponse>().request(getDefaultApi().getWxUserInfo(parameterMap), resultObserver);
    }

    public void bindHotel(String shopId, String phone, String vcCode, ResultObserver<BindHotelResponse> resultObserver) {
        new RxRequest<BindHotelResponse>().request(getDefaultApi().bindHotel(phone, vcCode), resultObserver);
    }

    public Observable<HotelInfoResponse> observeHotelInfo(String shopId) {
        return getDefaultApi().getHotelInfo(shopId);
    }

    public void bindWechat(String wxId, String shopId, String wxAccount, String phone, String vcCode, ResultObserver<BindWechatResponse> resultObserver) {
        // The encoded value replaces the raw wxId, while the other arguments are sent as given.
        // The request is built inside onResult, so nothing is sent until SecretHelper calls back,
        // and if it never does, the observer is never notified.
        SecretHelper.INSTANCE.encode(wxId, "bindWechat", new SecretHelper.CipherResultCallback() {
            @Override
            public void onResult(String value) {
                new RxRequest<BindWechatResponse>().request(
                        getDefaultApi().bindWechat(value, shopId, wxAccount, phone, vcCode),
                        resultObserver);
            }
        });
    }

    /**
     * Takes no arguments and delivers the shop list to the observer through request.
     */
    public void fetchBysSmsShopList(ResultObserver<BysSmsShopListResponse> resultObserver){
        new RxRequest<BysSmsShopListResponse>().request(getDefaultApi().getBysSmsShopList(), resultObserver);
    }
}
