// Stand-in for the statistics SDK's SearchHelper (not served): holds module events whose page is not known until that page's view arrives.
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.entity.EventLevel;

import org.json.JSONObject;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SearchHelper {
    private static final SearchHelper INSTANCE = new SearchHelper();
    private final Queue<CacheItem> cache = new ConcurrentLinkedQueue<>();

    public static SearchHelper getInstance() {
        return INSTANCE;
    }

    public void cacheEventInfo(Context context, CacheItem item) {
        if (item != null) {
            cache.offer(item);
        }
    }

    /**
     * The live queue: the Channel reports and removes items from it.
     */
    public Queue<CacheItem> getCacheEventList() {
        return cache;
    }

    public static class CacheItem {
        public final EventLevel eventLevel;
        public final JSONObject eventInfo;
        public final Map<String, String> environment;

        public CacheItem(EventLevel eventLevel, JSONObject eventInfo, Map<String, String> environment) {
            this.eventLevel = eventLevel;
            this.eventInfo = eventInfo;
            this.environment = environment;
        }

        /**
         * Belongs to the page of pv: the same page key when the event has one, else the same cid.
         */
        public boolean compare(JSONObject pv) {
            if (pv == null || eventInfo == null) {
                return false;
            }
            String key = eventInfo.optString("page_info_key");
            if (!TextUtils.isEmpty(key)) {
                return key.equals(pv.optString("page_info_key"));
            }
            String cid = eventInfo.optString("val_cid");
            return !TextUtils.isEmpty(cid) && cid.equals(pv.optString("val_cid"));
        }
    }
}
