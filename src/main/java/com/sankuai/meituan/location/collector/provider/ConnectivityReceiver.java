/*
 * Tracks a connection state from a custom broadcast in the public static isConnected flag, which
 * any code can read. Only CONNECTED sets it to true, while CONNECTING, IDLE and DISCONNECTING set
 * it to false.
 */
package com.sankuai.meituan.location.collector.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.common.locate.util.LogUtils;

import java.io.Serializable;

public class ConnectivityReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectivityReceiver ";
    public static boolean isConnected = false;
    private static final String ACTION =
            "com.meituan.android.common.locate.provider.ConnectivityReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        Serializable state = intent.getSerializableExtra("connection_state");
        // A missing extra becomes an empty string, which matches no branch, so the flag keeps its
        // previous value; any unlisted state does the same.
        String stateStr = state == null ? "" : state.toString();
        LogUtils.d(TAG + stateStr);
        if (stateStr.equals("CONNECTING")) {
            LogUtils.d(TAG + "CONNECTING");
            isConnected = false;
        } else if (stateStr.equals("CONNECTED")) {
            LogUtils.d(TAG + "CONNECTED");
            isConnected = true;
        } else if (stateStr.equals("IDLE")) {
            // The err extra is only logged, and it defaults to 0 when absent.
            LogUtils.d(TAG + "IDLE errorCode: " +  intent.getIntExtra("err" , 0));
            isConnected = false;
        } else if (stateStr .equals("DISCONNECTING")) {
            LogUtils.d(TAG + "DISCONNECTING");
            isConnected = false;
        }
    }
}
