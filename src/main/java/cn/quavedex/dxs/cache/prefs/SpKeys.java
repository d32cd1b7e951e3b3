package cn.quavedex.dxs.cache.prefs;

/**
 * posData 中服务(案例)页缓存的键, 清理缓存时与 service_index_bean、qa_tag 一起删除。
 */
public final class SpKeys {
    public static final String SERVICE_CACHE_KEY = "service_cache";
    public static final String SERVICE_EXTRA_KEY = "service_extra";

    private SpKeys() {
    }
}
