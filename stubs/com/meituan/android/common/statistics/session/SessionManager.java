// Stand-in for the statistics SDK's SessionManager (not served): one session id (msid), renewed after 30 minutes without events.
package com.meituan.android.common.statistics.session;

import android.content.Context;

import java.util.UUID;

public class SessionManager {
    private static final long SESSION_TIMEOUT = 30L * 60 * 1000;
    private static String msid;
    private static long lastUse;

    public static synchronized String getMSID(Context context) {
        long now = System.currentTimeMillis();
        if (msid == null || now - lastUse > SESSION_TIMEOUT) {
            msid = UUID.randomUUID().toString();
        }
        lastUse = now;
        return msid;
    }
}
