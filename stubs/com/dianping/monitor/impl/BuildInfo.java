// Stand-in for the Dianping monitor SDK's BuildInfo base (not served): page-view monitor records are logged locally (tag "monitor"); the monitor server is not called.
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

public abstract class BuildInfo {
    public static boolean DEBUG = false;
    protected final Context context;
    protected final int sampleRate;

    protected BuildInfo(Context context, int sampleRate) {
        this.context = context;
        this.sampleRate = sampleRate;
    }

    protected abstract String getUnionid();

    public void pv(long priority, String url, int first, int second, int third, int fourth, int fifth, int sixth) {
        Log.i("monitor", "pv " + url + " [" + first + "," + second + "," + third + "," + fourth + "," + fifth + ","
                + sixth + "] priority " + priority + " sample 1/" + sampleRate + " unionid " + getUnionid());
    }
}
