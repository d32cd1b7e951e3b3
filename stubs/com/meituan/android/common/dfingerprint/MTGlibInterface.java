// Stand-in for the dfingerprint MTGlibInterface (missing from the tree): its Raptor metric reports go to logcat only, as no metrics server is reachable.
package com.meituan.android.common.dfingerprint;

import android.util.Log;

public class MTGlibInterface {
    private static final String TAG = "MTGlibInterface";

    public static void raptorAPI(String command, int code, int requestBytes, int responseBytes, long responseTime) {
        Log.d(TAG, command + " code=" + code + " req=" + requestBytes + " resp=" + responseBytes + " time=" + responseTime);
    }

    public static void raptorFakeAPI(String command, int code, long responseTime) {
        Log.d(TAG, command + " code=" + code + " time=" + responseTime);
    }
}
