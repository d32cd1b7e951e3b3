/*
 * Wraps the Retrofit TrainService so screens can make train-module requests without handling
 * Retrofit or the cache themselves. Most methods build the service observable from their arguments
 * and pass it, together with the caller's ResultObserver, to a new RxRequest. The two area lookups
 * first route the observable through an RxCache provider, and loadRegions returns that observable
 * instead of subscribing. Both collaborators are fetched once in the constructor and shared by
 * every call.
 */
package cn.quavedex.dxs.api.train;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.train.TrainBdAreaBean;
import cn.quavedex.dxs.bean.train.TrainOrderInfoBean;
import cn.quavedex.dxs.bean.train.TrainPayInfoBean;
import cn.quavedex.dxs.bean.train.TrainRegionBean;
import cn.quavedex.dxs.bean.train.TrainUserBean;
import cn.quavedex.dxs.cache.http.HttpCacheProviders;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.net.RxRequest;
import cn.quavedex.dxs.network.NetworkManager;
import cn.quavedex.dxs.util.NetworkUtils2;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

public class TrainApi {

    private TrainService apiService;
    private HttpCacheProviders httpCache;

    public TrainApi() {
        apiService = ApiManager.getTrainApi();
        httpCache = NetworkManager.getInstance().getHttpCache();
    }

    public void register(String name, String sex, String card, int province, int city, int region, String address, String clearAddress, int invitationType, String invitationProfile, ResultObserver<BaseResponse> subscriber) {
        // Arguments are passed by position in the order TrainService.register declares them, so
        // swapping two String parameters in either signature still compiles but sends the values
        // under the wrong form keys.
        new RxRequest<BaseResponse>().request(apiService.register(name, sex, card, province, city, region, address, clearAddress, invitationType, invitationProfile), subscriber);
    }

    public void login(ResultObserver<TrainUserBean> subscriber) {
        new RxRequest<TrainUserBean>().request(apiService.login(), subscriber);
    }

    /**
     * Returns a cold observable, so nothing is requested until the caller subscribes. The Reply
     * tells the caller whether the data came from the cache or from the network.
     */
    public Observable<Reply<TrainRegionBean>> loadRegions(int pid) {
        // Connectivity decides eviction. When the device is online, the cached entry for this key
        // is evicted, so the network result replaces it. When it is offline, the stored Reply is
        // served instead.
        boolean isOnline = NetworkUtils2.isNetworkConnected();
        // pid goes both into the request and, wrapped in a DynamicKey, to the cache provider.
        return httpCache.getRegion(apiService.getRegionByPid(pid), new DynamicKey(pid), new EvictDynamicKey(isOnline));
    }

    public void loadBdAreas(ResultObserver<Reply<TrainBdAreaBean>> subscriber) {
        boolean isOnline = NetworkUtils2.isNetworkConnected();
        // Uses the same online-based eviction as loadRegions, but with a plain EvictProvider,
        // because the area list takes no key and one cached copy serves every call.
        new RxRequest<Reply<TrainBdAreaBean>>().request(httpCache.getBdArea(apiService.getBdArea(), new EvictProvider(isOnline)), subscriber);
    }

    public void loadOrderInfo(String orderId, ResultObserver<TrainOrderInfoBean> subscriber) {
        new RxRequest<TrainOrderInfoBean>().request(apiService.getOrderInfo(orderId), subscriber);
    }

    public void loadPayInfo(String orderId, int isInvoice, ResultObserver<TrainPayInfoBean> subscriber) {
        // This is the only call here that goes to the recharge path rather than the chinafhse
        // path; isInvoice is forwarded unchanged as a form field.
        new RxRequest<TrainPayInfoBean>().request(apiService.getChinafhsePayData(orderId, isInvoice), subscriber);
    }

    public void saveInvoice(String orderId, int needInvoice, int invoiceId,
                            int type, int content, String header, String taxNum, String addressTel, String bank,
                            int addressId, String address, String name, String tel, String zipCode,
                            ResultObserver<BaseResponse> subscriber) {
        // The fourteen values are passed by position in exactly the order of
        // TrainService.saveInvoice. Reordering one signature without the other silently swaps
        // same-typed fields such as header and taxNum.
        new RxRequest<BaseResponse>().request(apiService.saveInvoice(orderId, needInvoice, invoiceId, type, content, header, taxNum, addressTel, bank, addressId, address, name, tel, zipCode), subscriber);
    }

    public void saveOrderRecord(String orderId, int invitationType, String invitationProfile, ResultObserver<BaseResponse> subscriber) {
        new RxRequest<BaseResponse>().request(apiService.saveOrderRecord(orderId, invitationType, invitationProfile), subscriber);
    }
}
