// Stand-in for MTGuard's fingerprint preferences (missing from the tree; the collectors read it as mDfpSharedPref / sharedPref): the last battery level, kept in SharedPreferences.
package com.meituan.android.common.mtguard.collect;

import android.content.Context;
import android.content.SharedPreferences;

public class DfpSharedPref {
    private static final String KEY_LAST_BATTERY = "last_battery";
    private final SharedPreferences prefs;

    public DfpSharedPref(Context context) {
        prefs = context.getSharedPreferences("mtguard_dfp", Context.MODE_PRIVATE);
    }

    /** -1 表示还没有记录 */
    public long getLastBattery() {
        return prefs.getLong(KEY_LAST_BATTERY, -1);
    }

    public void setLastBattery(long battery) {
        prefs.edit().putLong(KEY_LAST_BATTERY, battery).apply();
    }
}
