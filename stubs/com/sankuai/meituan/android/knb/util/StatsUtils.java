// Stand-in for the KNB SDK's metrics upload (util.StatsUtils), which the tree lacks: there is no metrics server here, so counts go to the log.
package com.sankuai.meituan.android.knb.util;

import android.util.Log;

import java.util.Map;

public final class StatsUtils {
    public static void reportCount(long timestampSeconds, String key, Map<String, Object> tags, long count) {
        Log.d("knb_stats", key + " " + tags + " x" + count + " @" + timestampSeconds);
    }
}
