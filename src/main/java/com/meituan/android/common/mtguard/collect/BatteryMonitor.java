/*
 * Listens for the battery-changed broadcast and publishes the latest battery readings in public
 * static string fields: temperature, a status and level pair, a JSON summary, and the level change
 * since the last stored reading. The constructor subscribes this receiver to four hub switch ids.
 * register asks the native bridge about each of those switches and registers only when none of
 * them reports true. It then runs onReceive once on the intent that registration returns.
 * setEnabled follows the inverted Toggleable contract, so true unregisters the receiver and false
 * registers it again.
 */
package com.meituan.android.common.mtguard.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.android.common.dfingerprint.DFPTask;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import org.json.JSONObject;

public final class BatteryMonitor extends BroadcastReceiver implements Toggleable {

    /**
     * Makes register and unregister idempotent, so registerReceiver and unregisterReceiver are
     * never called twice in a row.
     */
    private boolean registered = false;

    private static final int SWITCH_24 = 24;
    private static final int SWITCH_29 = 29;
    private static final int SWITCH_138 = 138;
    private static final int SWITCH_202 = 202;

    /**
     * These defaults stay in place until the first broadcast is processed. batteryDelta may be
     * written on the executor thread instead of the broadcast thread.
     */
    public static String batteryTemperature = "0.0";
    public static String batteryStatus = "[0,0]";
    public static String batteryJson = "";
    public static String batteryDelta = "1";

    private CollectorHub hub;

    public BatteryMonitor(@NonNull CollectorHub hub) {
        this.hub = hub;
        this.hub.addSwitchListener(SWITCH_24, this);
        this.hub.addSwitchListener(SWITCH_29, this);
        this.hub.addSwitchListener(SWITCH_138, this);
        this.hub.addSwitchListener(SWITCH_202, this);
    }

    /**
     * Swaps the stored level for the new one and returns old minus new as a string. A stored -1
     * means there is no earlier reading and yields "1". Example: stored 80 and new 75 gives "5";
     * stored 75 and new 80 gives "-5". synchronized keeps one caller's read and write from
     * interleaving with another's.
     */
    private synchronized String updateBatteryDelta(int newBattery) {
        long long_last = this.hub.sharedPref.getLastBattery();
        this.hub.sharedPref.setLastBattery(newBattery);
        if (long_last == -1) return "1";
        return "" + (long_last - newBattery);
    }

    private void tryRegister() {
        try {
            register();
        } catch (Throwable e) {
            MTGuardLog.setErrorLogan(e);
        }
    }

    /**
     * The flag is cleared only after unregisterReceiver succeeds. If that call throws, for example
     * because the receiver is not registered, the error is swallowed and the flag stays set.
     */
    private void unregister() {
        try {
            if (registered) {
                hub.context.unregisterReceiver(this);
                registered = false;
            }
        } catch (Throwable e) {
        }
    }

    public final void register() {
        try {
            if (!registered) {
                boolean switch_battery = false;
                boolean switch_brightness = false;
                boolean switch_contact = false;
                boolean switch_phone = false;

                // a true result from the native switch check means the collection is turned off
                Object[] switch_result;
                switch_result = NBridge.main3(53, new Object[]{SWITCH_24});
                if (switch_result != null) {
                    switch_battery = (boolean) switch_result[0];
                }

                switch_result = NBridge.main3(53, new Object[]{SWITCH_29});
                if (switch_result != null) {
                    switch_brightness = (boolean) switch_result[0];
                }

                switch_result = NBridge.main3(53, new Object[]{SWITCH_138});
                if (switch_result != null) {
                    switch_contact = (boolean) switch_result[0];
                }

                switch_result = NBridge.main3(53, new Object[]{SWITCH_202});
                if (switch_result != null) {
                    switch_phone = (boolean) switch_result[0];
                }

                // One true switch is enough to skip registration. registered stays false, so a
                // later call checks the switches again.
                if (switch_battery || switch_brightness || switch_contact || switch_phone) {
                    return;
                }

                IntentFilter batteryChangedFilter = new IntentFilter();
                batteryChangedFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last broadcast
                // or null. Passing that intent to onReceive fills the fields at once instead of
                // waiting for the next change; a null intent is ignored there.
                Intent intent = hub.context.registerReceiver(this, batteryChangedFilter);
                this.onReceive(hub.context, intent);
                registered = true;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            unregister();
        } else {
            register();
        }
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            // EXTRA_TEMPERATURE is given in tenths of a degree Celsius, so 315 becomes 31.5. A
            // missing extra falls back to these defaults, for example scale 100 and status -1.
            final float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0F;
            final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String telephony = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // On the main thread, the preference read and write move to the executor, so
            // batteryDelta changes after this method returns. On any other thread it is updated
            // before the other fields.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                DFPTask.obtainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            batteryDelta = updateBatteryDelta(level);
                        } catch (Throwable e) {
                            MTGuardLog.setErrorLogan(e);
                        }
                    }
                });
            } else {
                batteryDelta = updateBatteryDelta(level);
            }
            batteryTemperature = String.valueOf(temperature);
            // Produces, for example, "[2,85]" for status 2 and level 85.
            batteryStatus = "[" + status + "," + level + "]".replace("=", "").replace("&", "");
            // Android's JSONObject drops a key when put receives a null value, so "telephony" is
            // absent when EXTRA_TECHNOLOGY is missing.
            batteryJson = new JSONObject().put("health", health)
                    .put("level", level)
                    .put("plugged", plugged)
                    .put("present", present)
                    .put("scale", scale)
                    .put("status", status)
                    .put("telephony", telephony)
                    .put("temperature", temperature)
                    .put("voltage", voltage)
                    .toString();
        } catch (Throwable e) {
            // The fields are assigned one after another, so a failure here leaves the fields
            // already assigned updated and the rest holding their previous values.
            MTGuardLog.setErrorLogan(e);
        }
    }
}
