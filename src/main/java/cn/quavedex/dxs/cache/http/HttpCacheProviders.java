/*
 * Declares RxCache providers that wrap network Observables for index data, regions, areas and the
 * business and analysis briefs; each returns a Reply carrying the data and its source, and the
 * eviction argument decides whether the stored record is dropped and refetched.
 */
package cn.quavedex.dxs.cache.http;

import cn.quavedex.dxs.bean.home.AnalysisBriefResponse;
import cn.quavedex.dxs.bean.home.BusinessBriefResponse;
import cn.quavedex.dxs.bean.home.IndexDataResponse;
import cn.quavedex.dxs.bean.train.TrainBdAreaBean;
import cn.quavedex.dxs.bean.train.TrainRegionBean;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

/**
 * RxCache providers for cached HTTP responses.
 */
public interface HttpCacheProviders {

    /**
     * No LifeCache is set on this provider; an EvictProvider of true drops its stored record.
     */
    @ProviderKey("get-index-data")
    Observable<Reply<IndexDataResponse>> getIndexData(Observable<IndexDataResponse> indexDataResponse, EvictProvider evictProvider);

    /**
     * Records are kept per DynamicKey value and expire two minutes after being stored;
     * EvictDynamicKey drops only the entry for the given key.
     */
    @ProviderKey("get-region")
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<TrainRegionBean>> getRegion(Observable<TrainRegionBean> trainRegion, DynamicKey dynamicKey, EvictDynamicKey evictDynamicKey);


    @ProviderKey("get-bd-area")
    Observable<Reply<TrainBdAreaBean>> getBdArea(Observable<TrainBdAreaBean> bdAreaBean, EvictProvider evictProvider);

    /**
     * 经营简报
     */
    @ProviderKey("get-business-brief")
    Observable<Reply<BusinessBriefResponse>> getBusinessBrief(Observable<BusinessBriefResponse> businessBriefResponse, EvictProvider evictProvider);


    /**
     * 分析简报
     */
    @ProviderKey("get-analysis-brief")
    Observable<Reply<AnalysisBriefResponse>> getAnalysisBrief(Observable<AnalysisBriefResponse> analysisBrief, EvictProvider evictAll);
}
