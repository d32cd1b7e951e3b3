/*
 * Turns telephony callbacks into signal-change triggers for the trigger manager. onStart sets a
 * started flag and registers GearsPhoneListener for service state and cell location changes on a
 * LocateThreadPool worker. onStop clears the flag and unregisters on the caller's thread, and both
 * paths are guarded by this object's lock. Each callback refreshes cell info through
 * CellInfoProvider and calls triggerBridge.onSignalChange only after passing two time gates from
 * TriggerConfig: a warm-up measured from construction and a per-callback minimum gap between
 * notifications.
 */
package com.meituan.android.common.locate.locator.trigger;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.meituan.android.common.locate.api.InnerApiTimes;
import com.meituan.android.common.locate.platform.sniffer.SnifferPreProcessReport;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.provider.CellInfoProvider;
import com.meituan.android.common.locate.reporter.TriggerConfig;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class CellTrigger implements Trigger {
    private static final String TAG = "CellTrigger ";
    private Context context;

    private TriggerManager.TriggerBridge triggerBridge;
    private CellInfoProvider cellInfoProvider;
    /**
     * Created in the constructor's try block; if creation throws, this or phoneStateListener stays
     * null and onStart and onStop skip listening.
     */
    private MtTelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private boolean started = false;

    /**
     * Elapsed-realtime millis of each callback's last notification, starting at 0, so the first
     * event passes its gap check once device uptime exceeds the threshold.
     */
    private long mLastServiceStateChangeTime = 0;
    private long mLastCellLocationChangeTime = 0;
    /**
     * Set only in the constructor, so the warm-up gate measures time since this trigger was
     * created.
     */
    private long mLastGetCellInfoChangeTime = 0;

    public CellTrigger(@NonNull TriggerManager.TriggerBridge triggerBridge, Context context) {
        this.context = context;
        this.triggerBridge = triggerBridge;
        this.cellInfoProvider = CellInfoProvider.getSingleton(context);
        try {
            telephonyManager = Privacy.createTelephonyManager(context, "locate_token");
            phoneStateListener = new GearsPhoneListener();
            mLastGetCellInfoChangeTime = SystemClock.elapsedRealtime();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    @Override
    public void onStart() {
        // The flag is set under the lock so the worker sees it. The worker checks it again under
        // the same lock, so an onStop that runs before the worker cancels the registration instead
        // of leaving a listener behind.
        synchronized (this) {
            started = true;
        }
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (CellTrigger.this) {
                        if (started && phoneStateListener != null && telephonyManager != null) {
                            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CELL_LOCATION);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.log(this.getClass(), e);
                }
            }
        });
    }

    @Override
    public void onStop() {
        try {
            synchronized (this) {
                started = false;
                if (telephonyManager != null && phoneStateListener != null) {
                    // LISTEN_NONE removes every event subscription for this listener.
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
            }
        } catch (Exception e) {
            LogUtils.d("CellTrigger remove telephony exception : " + e.getMessage());
        }
    }

    private class GearsPhoneListener extends PhoneStateListener {

        @Override
        public void onCellLocationChanged(CellLocation location) {
            super.onCellLocationChanged(location);
            InnerApiTimes.putMap("onCellLocationChanged_sdk", 1);
            SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("sniffer_module_perm_count", " onCellLocationChanged_sdk"));
            // Warm-up gate: passes when isStartInitGetCellInfo is set, or when at least
            // mGetCellInfoThreshold ms have passed since construction.
            if (TriggerConfig.getInstance().isStartInitGetCellInfo ||
                    (SystemClock.elapsedRealtime() - mLastGetCellInfoChangeTime >= TriggerConfig.getInstance().mGetCellInfoThreshold)) {
                // Gap gate: with a 10000 ms threshold and a last notification at 50000 ms, an
                // event at 55000 ms is dropped and one at 60000 ms fires.
                if ((SystemClock.elapsedRealtime() - mLastCellLocationChangeTime >= TriggerConfig.getInstance().mCellLocationThreshold)) {
                    LogUtils.d(TAG + "cellLocationChanged notifyChange");
                    cellInfoProvider.getCellInfos();
                    triggerBridge.onSignalChange();
                    SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("sniffer_module_trigger_entrance", "CellTrigger_onCellLocationChanged"));
                    // The timestamp is taken after the notification work, so the gap counts from
                    // when it finished.
                    mLastCellLocationChangeTime = SystemClock.elapsedRealtime();
                }
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState state) {
            super.onServiceStateChanged(state);
            InnerApiTimes.putMap("onServiceStateChanged_sdk", 1);
            SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("sniffer_module_perm_count", " onServiceStateChanged_sdk"));
            if (TriggerConfig.getInstance().isStartInitGetCellInfo ||
                    SystemClock.elapsedRealtime() - mLastGetCellInfoChangeTime >= TriggerConfig.getInstance().mGetCellInfoThreshold) {
                // Uses its own timestamp and threshold, so service state events are throttled
                // independently of cell location events.
                if ((SystemClock.elapsedRealtime() - mLastServiceStateChangeTime >= TriggerConfig.getInstance().mServiceStateThreshold)) {
                    LogUtils.d(TAG + "serviceStateChanged notifyChange");
                    cellInfoProvider.getCellInfos();
                    triggerBridge.onSignalChange();
                    SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("sniffer_module_trigger_entrance", "CellTrigger_onServiceStateChanged"));
                    mLastServiceStateChangeTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

}
