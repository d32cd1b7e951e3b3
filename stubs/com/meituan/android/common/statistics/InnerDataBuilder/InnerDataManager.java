// Stand-in for the statistics SDK's InnerDataManager (not served): the SDK's inner data builders are not present; events pass unchanged.
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import org.json.JSONObject;

public class InnerDataManager {
    public static void processDataOnCreate(Context context, JSONObject event) {
    }

    public static void processDataOnStore(Context context, JSONObject event) {
    }
}
