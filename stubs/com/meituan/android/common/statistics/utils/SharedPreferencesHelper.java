// Stand-in for the statistics SDK's SharedPreferencesHelper (not served): the SDK's saved flags and times.
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private static volatile SharedPreferencesHelper instance;
    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("statistics_sdk", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHelper(context);
                }
            }
        }
        return instance;
    }

    public void saveQuickReportConfigTime() {
        sp.edit().putLong("quick_report_config_time", System.currentTimeMillis()).apply();
    }

    public long getQuickReportConfigTime() {
        return sp.getLong("quick_report_config_time", 0);
    }

    public void saveLxOldVerSwitch(boolean value) {
        sp.edit().putBoolean("lx_old_ver_switch", value).apply();
    }

    public boolean getLxOldVerSwitch() {
        return sp.getBoolean("lx_old_ver_switch", false);
    }
}
