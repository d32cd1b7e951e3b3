// Stand-in for the Dianping push SDK's PushTimeHelper (missing from the tree): the push server's clock can't be had, so the device clock is used.
package com.dianping.base.push.pushservice.util;

import android.content.Context;

public class PushTimeHelper {
    public static long getCurrentTime(Context context) {
        return System.currentTimeMillis();
    }
}
