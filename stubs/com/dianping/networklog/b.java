// Stand-in for the network-log SDK's log writer "b" (Logan-style, not served; no readable copy in the tree): lines are kept in a local log, nothing is uploaded.
package com.dianping.networklog;

import android.util.Log;

public class b {
    /**
     * Writes one line of the given log type.
     */
    public static void c(String log, int type) {
        Log.i("networklog", type + " " + log);
    }
}
