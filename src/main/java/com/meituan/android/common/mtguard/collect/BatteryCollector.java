/*
 * Listens for battery-change broadcasts and keeps the latest readings in public static strings for
 * other code to read: the level drop, the temperature, a status/level pair and a JSON summary.
 * start registers the receiver and passes the intent that registration returns straight into
 * onReceive, so the statics are filled at once instead of at the next broadcast. The previous
 * level is kept in the collector manager's shared preferences, so the drop is measured across
 * receiver lifetimes.
 */
package com.meituan.android.common.mtguard.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.support.annotation.NonNull;

import org.json.JSONObject;

public class BatteryCollector extends BroadcastReceiver {
    /**
     * These defaults stay in place until the first broadcast is parsed, and each parsed broadcast
     * replaces them.
     */
    public static String sBc="1";
    public static String sT="0.0";
    public static String sBattery = "[0,0]";
    public static String sBattery_info = "";
    private CollectorManager mCollectorManager;
    public BatteryCollector(@NonNull CollectorManager collectorManager) {
        mCollectorManager = collectorManager;
    }

    // Stores the new level and returns the drop since the last stored level; "1" when nothing was stored yet
    private String getBatteryChange(int newBattery) {
        // A stored -1 means no level was saved yet. For example, a stored 80 and a new 75 give
        // "5", and while charging 70 then 75 gives "-5". The new level is saved before the check,
        // so the next call compares against it.
        long oldBattery = mCollectorManager.mDfpSharedPref.getLastBattery();
        mCollectorManager.mDfpSharedPref.setLastBattery(newBattery);
        if (oldBattery == -1) {
            return "1";
        }
        return "" + (oldBattery - newBattery);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        try {
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // The extra is in tenths of a degree Celsius, so 325 becomes 32.5.
            float f = ((float) temperature) / 10.0f;
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String techology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE,0);


            // This call writes the level back to preferences, so every parsed broadcast moves the
            // baseline, including the one that start replays.
            sBc = getBatteryChange(level);
            sT = "" + f;
            sBattery = "[" + status + "," + level + "]"
                    .replace("=", "")
                    .replace("&", "");

            sBattery_info = new JSONObject()
                    .put("health",health)
                    .put("level",level)
                    .put("plugged",plugged)
                    .put("present",present)
                    .put("scale",scale)
                    .put("status",status)
                    .put("telephony",techology)
                    .put("temperature",f)
                    .put("voltage",voltage).toString();
        } catch (Throwable ignore) {
        }
    }

    void start() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            // BATTERY_CHANGED is sticky, so registerReceiver returns its last broadcast. If there
            // is none, the null intent reaches onReceive and is ignored there.
            Intent intent = mCollectorManager.mContext.registerReceiver(this, intentFilter);
            onReceive(mCollectorManager.mContext, intent);
        }catch (Throwable t){

        }
    }
}
