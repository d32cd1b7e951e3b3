/*
 * Tracks GPS signal quality by listening to GpsStatus satellite events and to passive location
 * fixes, and reports each change between good and bad through onGpsAvailable and onGpsUnavailable.
 * A LoopTimer retries registering both listeners every 10000 ms, up to a repeat count of 5, until
 * a round has no SecurityException. The inner monitor re-registers the status listener after 5
 * minutes without status events, or when a GPS fix arrives with no event in the last 6 seconds;
 * such attempts are throttled to one per 30 s. The listeners share lastLocation, gpsGood and the
 * monitor's timestamps, all driven on the given looper.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.api.InnerApiTimes;
import com.meituan.android.common.locate.platform.sniffer.SnifferPreProcessReport;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.location.collector.locator.gps.algo.GpsQualityJudge;
import com.sankuai.meituan.location.collector.locator.gps.algo.SpeedTimeSample;
import com.sankuai.meituan.location.collector.utils.LoopTimer;

import java.util.Iterator;

public class NewGpsDetector extends BaseGpsDetector {

    private static final String TAG = "NewGpsDetector ";

    /**
     * Stays null when the constructor was given a null context; stop() uses that to do nothing.
     */
    private GpsStatusMonitor statusMonitor;
    private Location lastLocation;
    /**
     * Verdict of the previous evaluation; callbacks fire only when a new verdict differs from it.
     */
    private boolean gpsGood = false;
    private LoopTimer timer;
    private LocationManager locationManager;

    public NewGpsDetector(Context context, Looper looper) {
        LogUtils.d("NewGpsDetector init start");

        // With no context every field stays unset and no registration is attempted.
        if (context == null) {
            return;
        }

        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Built before the retry timer because the timer task calls into the monitor.
        statusMonitor = new GpsStatusMonitor(looper);

        startRegisterTimer(looper);

        LogUtils.d("NewGpsDetector init finish");
    }

    // Retries registration until both registrations succeed without a permission error
    private void startRegisterTimer(final Looper looper) {
        if (timer == null) {
            timer = new LoopTimer().setTask(new Runnable() {
                @Override
                public void run() {
                    // Becomes false only on a permission failure. Other throwables are logged
                    // inside the helpers and still count as success.
                    boolean ok = true;
                    try {
                        statusMonitor.addGpsStatusListener();
                    } catch (PermissionLoseException e) {
                        LogUtils.d("NewGpsDetector permission error,just wait to retry");
                        ok = false;
                    }

                    try {
                        // Attempted even if the status listener failed, so each round tries both
                        // registrations.
                        requestPassiveUpdates(looper);
                        LogUtils.d("NewGpsDetector gps status register ok");
                    } catch (PermissionLoseException e) {
                        LogUtils.d("NewGpsDetector permission error,just wait to retry");
                        ok = false;
                    }

                    // ok，结束定时任务
                    if (ok) {
                        // Stops retrying after the first fully successful round; otherwise the
                        // task runs again after the interval.
                        timer.stop();
                        LogUtils.d("NewGpsDetector no permission error,success gps register");
                    }
                }
            }).setInterval(10000).setRepeatTimes(5);
        }
        timer.start();
    }

    @SuppressLint("MissingPermission")
    public void stop() {
        if (statusMonitor == null) {
            return;
        }
        // The retry timer stops first so a pending round cannot register again after the removals
        // below.
        timer.stop();
        removeLocationUpdates();
        statusMonitor.stop();
        statusMonitor.removeGpsStatusListener();
    }

    @SuppressLint("MissingPermission")
    private void requestPassiveUpdates(Looper looper) throws PermissionLoseException {
        // Drops any earlier registration of passiveListener before registering it again on this
        // retry.
        removeLocationUpdates();
        try {
            InnerApiTimes.putMap("requestLocationUpdates_coll", 1);
            // The passive provider with 0 ms and 0 m delivers every fix other requests produce,
            // without starting positioning itself.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, passiveListener, looper);
            SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel(
                    "sniffer_module_perm_count",
                    "type_request_location_updates"));
        } catch (SecurityException s) {
            LogUtils.log(s);
            // Turned into the checked exception so the retry task counts this round as failed.
            throw new PermissionLoseException();
        } catch (Throwable r) {
            LogUtils.log(r);
        }
    }

    @SuppressLint("MissingPermission")
    private void removeLocationUpdates() {
        try {
            locationManager.removeUpdates(passiveListener);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Owns the GpsStatus listener and a 5-minute watchdog that re-registers it when status events
     * stop coming.
     */
    private class GpsStatusMonitor {

        private Handler handler;
        private LoopTimer timer;

        /**
         * Wall-clock time of the latest status callback, read by the watchdog and by
         * onNewLocation.
         */
        private long lastEventTime = 0;

        /**
         * Time of the last registration attempt, used for the 30 s throttle.
         */
        private long lastRegisterTime = 0;

        private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                InnerApiTimes.putMap("onGpsStatusChanged_coll", 1);
                lastEventTime = System.currentTimeMillis();
                // Restarting on every event means the watchdog only acts after a full interval of
                // silence.
                timer.restart();

                try {
                    // Only satellite-status events lead to a quality evaluation; the other events
                    // are only logged.
                    switch (event) {
                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                            onSatelliteStatus();
                            break;
                        }

                        case GpsStatus.GPS_EVENT_FIRST_FIX: {
                            LogUtils.d(TAG + " gps event first fix");
                            break;
                        }

                        case GpsStatus.GPS_EVENT_STARTED: {
                            LogUtils.d(TAG + " gps event started");
                            break;
                        }

                        case GpsStatus.GPS_EVENT_STOPPED: {
                            LogUtils.d(TAG + " gps event stopped");
                            try {
                                LogUtils.d(TAG + " gps switch:" + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
                            } catch (Exception r) {
                                LogUtils.log( r);
                            }
                            break;
                        }
                    }
                } catch (Throwable t) {
                    LogUtils.log(t);
                }

            }
        };


        public GpsStatusMonitor(Looper looper) {
            handler = new Handler(looper);
            // Watchdog period of 300000 ms, which is 5 minutes.
            timer = new LoopTimer().setInterval(300000L).setTask(new Runnable() {
                @Override
                public void run() {
                    // 本次事件触发后5分钟内无卫星轨迹变化
                    if (System.currentTimeMillis() - lastEventTime < 300000L) {
                        return;
                    }
                    LogUtils.d(TAG + "timer invoke tryRegisterGpsStatus");
                    tryRegister();
                }
            });
            // Started at once so the watchdog covers the case where no event ever arrives.
            timer.restart();
        }

        private void onSatelliteStatus() {
            evaluateSatellites();
        }

        @SuppressLint("MissingPermission")
        private void addGpsStatusListener() throws PermissionLoseException {
            // Removes the listener first so each attempt ends with one registration of it.
            removeGpsStatusListener();
            try {
                locationManager.addGpsStatusListener(gpsStatusListener);
                InnerApiTimes.putMap("addGpsStatusListener_coll", 1);
                SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel(
                        "sniffer_module_perm_count",
                        "type_add_gps_status_listener"));
            } catch (SecurityException s) {
                LogUtils.log(s);
                throw new PermissionLoseException();
            } catch (Throwable r) {
                LogUtils.log(r);
            }
        }

        @SuppressLint("MissingPermission")
        public void tryRegister() {
            // Throttle: after an attempt at 0 s, a call at 10 s returns here, and a call at 31 s
            // goes ahead.
            if (System.currentTimeMillis() - lastRegisterTime < 30000L) {
                return;
            }

            // Stamped before trying, so a failed attempt also holds off the next one for 30 s.
            lastRegisterTime = System.currentTimeMillis();

            try {
                addGpsStatusListener();
            } catch (PermissionLoseException ignored) {
            }

            LogUtils.d(TAG + "tryRegisterGpsStatus ok");
        }

        public void removeGpsStatusListener() {
            try {
                locationManager.removeGpsStatusListener(gpsStatusListener);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }

        public void stop() {
            timer.stop();
        }

        /**
         * A GPS fix with no status event in the last 6000 ms prompts a re-registration, subject to
         * the 30 s throttle.
         */
        public void onNewLocation(Location location) {
            // A GPS status event arrived within the last 6 seconds
            if (System.currentTimeMillis() - lastEventTime < 6000L) {
                return;
            }

            LogUtils.d(TAG + "notifyNewLocation invoke register gps status");
            tryRegister();
        }

    }

    /**
     * Averages SNR over every listed satellite and counts those above 25, then lets
     * GpsQualityJudge decide. A result of 0 counts as good.
     */
    private void evaluateSatellites() {
        try {
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            InnerApiTimes.putMap("getGpsStatus_coll", 1);
            SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel(
                    "sniffer_module_perm_count",
                    "type_get_gps_status"));
            if (gpsStatus == null) {
                return;
            }

            Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();

            int goodCount = 0;
            int numSatellites = 0;
            int numOfUsedInFix = 0;
            Iterator<GpsSatellite> iterator = satellites.iterator();
            if (iterator == null) {
                return;
            }

            final float defaultGoodEnough = 25;

            while (iterator.hasNext()) {
                GpsSatellite gpsSatellite = iterator.next();

                // A null satellite ends the whole evaluation and leaves gpsGood unchanged.
                if (gpsSatellite == null) {
                    return;
                }

                float snr = gpsSatellite.getSnr();

                numSatellites++;

                if (snr > defaultGoodEnough) {
                    goodCount++;
                }
                // Adds every satellite's SNR, not only those used in a fix. The compound
                // assignment narrows the running float sum back to int after each step.
                numOfUsedInFix += snr;
            }

            // Example: SNRs 30, 20 and 28 give a sum of 78 over 3 satellites, an average of 26 by
            // integer division, and a goodCount of 2. With no satellites the average is 0.
            final int kAverageSnrValue =
                    0 != numSatellites ? (numOfUsedInFix / numSatellites) : 0;
            LogUtils.d(TAG + " avgSnr:" + kAverageSnrValue + " goodSnrCount:" + goodCount);
            // Before any GPS fix, a sample with zero speed and zero time is passed.
            final int gpsQualityStatus = GpsQualityJudge.judge(
                    kAverageSnrValue,
                    goodCount,
                    null != lastLocation
                            ? new SpeedTimeSample(
                            lastLocation.getSpeed(),
                            lastLocation.getTime())
                            : new SpeedTimeSample(0.0, 0L));

            boolean thisGood = (gpsQualityStatus == 0);
            // gpsGood starts false, so the first good verdict calls onGpsAvailable. A first bad
            // verdict calls nothing, and a repeated verdict never calls either.
            if (!gpsGood && thisGood) {
                // 从差到好
                onGpsAvailable();
            } else {
                if (gpsGood && !thisGood) {
                    // 从好到差
                    onGpsUnavailable();
                }
            }
            gpsGood = thisGood;

        } catch (Throwable r) {
            // Any failure is logged and leaves gpsGood as it was.
            LogUtils.log(r);
        }
    }

    private LocationListener passiveListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            InnerApiTimes.putMap("onLocationChanged_coll", 1);
            if (null == location) {
                return;
            }
            // Fixes from providers other than GPS are ignored.
            if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                return;
            }

            // Update global GPS results
            LogUtils.d(TAG + "new passive gps got");
            // Kept for the speed and time sample of the next satellite evaluation.
            lastLocation = location;
            notifyLocation(location);
            // Runs after the fix is forwarded so the monitor can check whether status events have
            // gone quiet.
            statusMonitor.onNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Checked signal that a registration hit a SecurityException.
     */
    private static class PermissionLoseException extends Exception {
    }
}
