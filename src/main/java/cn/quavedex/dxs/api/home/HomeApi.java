/*
 * Serves the three home-page requests through the HTTP cache. Each fetch hands the Retrofit
 * observable and an EvictProvider built from isNeedUpdate to the matching cache method. It returns
 * a Reply that wraps the response together with where rx_cache got it from. With isNeedUpdate
 * true, rx_cache evicts the cached entry and the network call runs again.
 */
package cn.quavedex.dxs.api.home;

import cn.quavedex.dxs.bean.home.AnalysisBriefResponse;
import cn.quavedex.dxs.bean.home.BusinessBriefResponse;
import cn.quavedex.dxs.bean.home.IndexDataResponse;
import cn.quavedex.dxs.cache.http.HttpCacheProviders;
import cn.quavedex.dxs.net.ApiManager;
import cn.quavedex.dxs.network.NetworkManager;

import io.reactivex.Observable;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

public class HomeApi {

    private HomeService homeService;
    private HttpCacheProviders cache;

    /**
     * Both dependencies are obtained once per instance and shared by all three fetch methods.
     */
    public HomeApi() {
        homeService = ApiManager.getHomeApi();
        cache = NetworkManager.getInstance().getHttpCache();
    }

    public Observable<Reply<BusinessBriefResponse>> fetchBusinessBrief(boolean isNeedUpdate) {
        // The Retrofit call only builds a cold observable, and the request runs on subscription.
        // The cache provider receives it along with isNeedUpdate wrapped in an EvictProvider.
        return cache.getBusinessBrief(homeService.getBusinessBrief(), new EvictProvider(isNeedUpdate));
    }

    public Observable<Reply<AnalysisBriefResponse>> fetchAnalysisBrief(boolean isNeedUpdate) {
        return cache.getAnalysisBrief(homeService.getAnalysisBrief(), new EvictProvider(isNeedUpdate));
    }

    public Observable<Reply<IndexDataResponse>> fetchIndexData(boolean isNeedUpdate) {
        return cache.getIndexData(homeService.getIndexData(), new EvictProvider(isNeedUpdate));
    }


}
