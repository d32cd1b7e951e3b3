/*
 * Counts JS bridge call results by page, method, status and error code, and sends the totals in
 * batches to the stats service under the name "titansx-bridge". Each report call folds one result
 * into a shared static map of pending counts. flush drains that map and sends one count per
 * distinct tag set. Flushing happens inside report once 100 distinct tag sets are pending, or
 * whenever flush is called directly.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.sankuai.meituan.android.knb.util.StatsUtils;
import com.sankuai.meituan.android.knb.util.UriUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BridgeStatsReporter implements JsResultReporter {

    private static final String PAGE_KEY = "page";
    private static final String METHOD_KEY = "method";
    private static final String STATUS_KEY = "status";
    private static final String CODE_KEY = "code";

    private static final String ERROR_CODE_KEY = "errorCode";

    /**
     * Shared by all reporter instances; keys with equal tags share one counter, which is bumped
     * without locking.
     */
    private static final ConcurrentHashMap<StatsKey, Long> pendingCounts = new ConcurrentHashMap<>();
    /**
     * Compared with the number of distinct keys, not calls: 100 calls with identical tags keep the
     * size at 1.
     */
    private static final int FLUSH_THRESHOLD = 100;

    public static void flush() {
        // Reporting works from a snapshot built by removing each entry from the live map, so counts
        // added meanwhile are kept for the next flush.
        final HashMap<StatsKey, Long> toBeSend = new HashMap<>();
        for (StatsKey pendingKey : pendingCounts.keySet()) {
            Long removed = pendingCounts.remove(pendingKey);
            if (removed != null) {
                toBeSend.put(pendingKey, removed);
            }
        }
        for (Map.Entry<StatsKey, Long> item : toBeSend.entrySet()) {
            StatsKey key = item.getKey();
            Long count = item.getValue();
            // Each key carries the time of the report that created its entry, so a batched count
            // is stamped with the second of its first call.
            StatsUtils.reportCount(key.timestampSeconds, "titansx-bridge", key.tags, count);
        }
    }

    @Override
    public void report(BaseJsHandler jsHandler, JSONObject result) {
        try {
            HashMap<String, Object> tags = new HashMap<>();
            try {
                // A failure getting or normalizing the URL leaves the page unset, and it falls
                // through to "unknown" below.
                tags.put(PAGE_KEY, UriUtils.normalizeUrl(jsHandler.jsHost().getUrl()));
            } catch (Exception ignored) {
            }
            if (!tags.containsKey(PAGE_KEY)) {
                tags.put(PAGE_KEY, "unknown");
            }
            tags.put(METHOD_KEY, jsHandler.jsBean().method);
            // optString yields an empty string when status or errorCode is absent, so such results
            // still share one key.
            tags.put(STATUS_KEY, result.optString(STATUS_KEY));
            tags.put(CODE_KEY, result.optString(ERROR_CODE_KEY));
            StatsKey statsKey = new StatsKey(tags);
            Long aLong;
            // Inserts 1 for a new key, else swaps old for old+1; a failed swap, from a concurrent
            // bump or from a flush removing the key, retries and may insert a fresh 1.
            do {
                aLong = pendingCounts.putIfAbsent(statsKey, 1L);
            } while (aLong != null && !pendingCounts.replace(statsKey, aLong, aLong + 1));

            if (pendingCounts.size() >= FLUSH_THRESHOLD) {
                flush();
            }
        } catch (Throwable e) {
            // never throw any exception
        }
    }

    private static final class StatsKey {

        final HashMap<String, Object> tags = new HashMap<>();
        /**
         * Whole seconds since the epoch at key creation; it is left out of equals and hashCode, so
         * only the stored entry's time is reported.
         */
        final long timestampSeconds;

        StatsKey(Map<String, Object> tags) {
            if (tags != null) {
                this.tags.putAll(tags);
            }
            this.timestampSeconds = System.currentTimeMillis() / 1000;
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }

            if (!(other instanceof StatsKey)) {
                return false;
            }

            StatsKey that = (StatsKey) other;

            if (tags.size() != that.tags.size()) {
                return false;
            }

            for (Map.Entry<String, Object> tag : this.tags.entrySet()) {
                Object value = tag.getValue();
                Object otherValue = that.tags.get(tag.getKey());
                // A null tag matches a missing, null or empty-string value on the other key.
                if (value == null) {
                    if (otherValue != null && !TextUtils.isEmpty(otherValue.toString())) {
                        return false;
                    }
                } else if (!value.equals(otherValue)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return tags.hashCode();
        }
    }
}
