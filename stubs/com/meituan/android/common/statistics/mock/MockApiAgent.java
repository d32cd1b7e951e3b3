// Stand-in for the statistics SDK's MockApiAgent (not served): the data-mock tool is not present, so mocking stays off.
package com.meituan.android.common.statistics.mock;

import android.util.Log;

import org.json.JSONObject;

public class MockApiAgent {
    private static final MockApiAgent INSTANCE = new MockApiAgent();

    public static MockApiAgent get() {
        return INSTANCE;
    }

    public boolean isEnable() {
        return false;
    }

    public void mock(JSONObject data) {
        Log.i("statistics", "MockApiAgent - mock: " + data);
    }
}
