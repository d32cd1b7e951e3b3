/*
 * Periodically asks the trigger manager to locate. onStart builds a TimerJob whose tick logs,
 * reports the auto-trigger entry and calls triggerBridge.onTimeout, and onStop stops that job. The
 * period comes from the shared config preference auto_loc_interval, stored in minutes, and
 * onLocateConfigChange pushes a changed value onto the running job.
 */
package com.meituan.android.common.locate.locator.trigger;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.meituan.android.common.locate.api.InnerApiTimes;
import com.meituan.android.common.locate.platform.logs.LocateLogUtil;
import com.meituan.android.common.locate.platform.sniffer.SnifferPreProcessReport;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;

public class AutoLocTrigger implements Trigger, ConfigCenter.ConfigChangeListener {
    private String TAG = "AutoLocTrigger ";

    private TriggerManager.TriggerBridge triggerBridge;
    private TimerJob autoLocTrigger;
    /**
     * Used only when no shared preferences exist; otherwise the constructor replaces it.
     */
    private long autoLocInterval = 30 * 1000L;
    private SharedPreferences preferences;

    public AutoLocTrigger(@NonNull TriggerManager.TriggerBridge triggerBridge) {
        this.triggerBridge = triggerBridge;
        preferences = ConfigCenter.getSharePreference();
        if (preferences != null) {
            // Converts minutes to milliseconds: the default 15 gives 15 * 60 * 1000 = 900000 ms.
            autoLocInterval = preferences.getInt("auto_loc_interval", 15) * 60 * 1000L;
        }
    }

    @Override
    public void onStart() {
        autoLocTrigger = new TimerJob().setInterval(autoLocInterval).setRunnable(new Runnable() {
            @Override
            public void run() {
                LocateLogUtil.log2Logan(" AutoLocTrigger start ");
                SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("sniffer_module_trigger_entrance", "type_trigger_auto"));
                triggerBridge.onTimeout();
            }
        });
        LogUtils.d(TAG + "autoloc job start");
        // Each onStart replaces the job reference with a fresh TimerJob built from the current
        // interval.
        autoLocTrigger.startAtNextInterval();
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG + "autoloc job stop");
        if (autoLocTrigger != null) {
            autoLocTrigger.stop();
        }
    }

    @Override
    public void onLocateConfigChange() {
        // Re-reads the same key with the same default, so an absent key yields 900000 ms. An equal
        // value leaves the job alone, while a change is counted in InnerApiTimes and applied to
        // the job created by onStart.
        long interval = preferences.getInt("auto_loc_interval", 15) * 60 * 1000L;
        if (autoLocInterval != interval) {
            autoLocInterval = interval;
            LogUtils.d(TAG + "new autoloc interval is : " + autoLocInterval);
            InnerApiTimes.putMap("AutoLocTrigger_onLocateConfigChange_sdk", 1);
            autoLocTrigger.setInterval(interval);
        }
    }

    @Override
    public void onCollectConfigChange() {

    }

    @Override
    public void onTrackConfigChange() {

    }
}
