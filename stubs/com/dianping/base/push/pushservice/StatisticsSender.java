// Stand-in for the Dianping push SDK's StatisticsSender (missing from the tree): the push statistics server can't be had here, so entries are only logged.
package com.dianping.base.push.pushservice;

import android.content.Context;

public class StatisticsSender {
    private static StatisticsSender instance;

    public static synchronized StatisticsSender getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsSender();
        }
        return instance;
    }

    public void send(String content) {
        PushLogger.debug("StatisticsSender", "not sent (no push statistics server): " + content);
    }
}
