// Stand-in for the verification SDK's click statistics (com.meituan.android.yoda.model.StatisticsModel), missing from the tree: writes the event to the log.
package com.meituan.android.yoda.model;

import android.util.Log;

import java.util.Map;

public final class StatisticsModel {
    private final Map<String, Object> params;

    private StatisticsModel(Map<String, Object> params) {
        this.params = params;
    }

    public static StatisticsModel of(Map<String, Object> params) {
        return new StatisticsModel(params);
    }

    public void writeClick() {
        Log.d("YodaStatistics", "click " + params);
    }
}
