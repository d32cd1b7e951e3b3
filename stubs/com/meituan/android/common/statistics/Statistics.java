// Stand-in for the statistics SDK's Statistics facade (not served), cut down to what the verification pages call; the statistics part's fuller stand-in at this path replaces it.
package com.meituan.android.common.statistics;

import android.util.Log;

import java.util.Map;

public class Statistics {
    private static final String TAG = "Statistics";

    /** 一个统计通道：本替身把事件写进日志 */
    public static final class Channel {
        private final String name;

        Channel(String name) {
            this.name = name;
        }

        public void writeModelClick(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
            Log.d(TAG, name + " click " + bid + " on " + cid + " (" + pageInfoKey + ") " + lab);
        }
    }

    public static Channel getChannel(String name) {
        return new Channel(name);
    }
}
