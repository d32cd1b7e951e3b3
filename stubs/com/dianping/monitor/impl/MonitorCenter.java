// Stand-in for the Dianping monitor SDK's MonitorCenter (not served): holds the environment and mode set by its user; nothing is sent.
package com.dianping.monitor.impl;

import android.content.Context;

public class MonitorCenter {
    private static volatile MonitorCenter instance;
    private final Context context;
    private final int env;
    private final String unionId;
    private volatile int mode;

    private MonitorCenter(Context context, int env, String unionId) {
        this.context = context;
        this.env = env;
        this.unionId = unionId;
    }

    /**
     * The first call's arguments are kept.
     */
    public static MonitorCenter getInstance(Context context, int env, String unionId) {
        if (instance == null) {
            synchronized (MonitorCenter.class) {
                if (instance == null) {
                    instance = new MonitorCenter(context, env, unionId);
                }
            }
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
