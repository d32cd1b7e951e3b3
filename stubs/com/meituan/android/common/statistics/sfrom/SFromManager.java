// Stand-in for the statistics SDK's SFromManager (not served): keeps the last event marked as a source ("sf") so later PV/BO/BP events carry it.
package com.meituan.android.common.statistics.sfrom;

import org.json.JSONObject;

public class SFromManager {
    private static final SFromManager INSTANCE = new SFromManager();
    private volatile JSONObject sFrom;

    public static SFromManager getInstance() {
        return INSTANCE;
    }

    public void addNewSFrom(JSONObject info) {
        if (info != null) {
            sFrom = info;
        }
    }

    public boolean hasSFrom() {
        return sFrom != null;
    }

    public JSONObject getSFrom() {
        return sFrom;
    }
}
