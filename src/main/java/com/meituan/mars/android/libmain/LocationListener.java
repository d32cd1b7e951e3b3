/*
 * Tracks one location request: fixes arrive through onLocationGot, and the listener keeps the
 * latest success per provider plus the best success so far. A Handler on the given looper, or the
 * main looper, delivers results to an ILocationChangeListener. start() queues an immediate
 * interval delivery and a timeout; stop() sets the stopped flag and removes all four message
 * types, and the handler drops every message while stopped. A delivered result is, in order,
 * MtLocationManager's cached fix while it is younger than cacheValidMillis, then the stored fix
 * for the requested provider, then, when enabled, an offline estimate built from cell and Wi-Fi
 * data. An intervalMillis of 0 means a single request that stops after the first non-null interval
 * delivery or the first timeout.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.defination.Config;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.offline.OfflineLocator;
import com.meituan.mars.android.libmain.provider.CellInfoProvider;
import com.meituan.mars.android.libmain.provider.HeadingSensor;
import com.meituan.mars.android.libmain.provider.LocationRecorder;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.updater.PreferenceStore;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

class LocationListener {
    // common
    private String provider = "all";
    /**
     * Defaults of 5 s and 15 s; the constructor replaces both with the Config values.
     */
    private long cacheValidMillis = 5 * 1000;
    private long timeoutMillis =  15 * 1000;

    /**
     * bestLocation is the best success so far as judged by LocationUtils.isBetterMtLocation. The
     * network, gears and mars fields hold the latest success from that provider. errorLocation is
     * the last non-success result, and it is what onError receives.
     */
    private MtLocation bestLocation, networkLocation, gearsLocation, marsLocation, errorLocation;

    // delivery message
    private static final int MSG_INTERVAL_DELIVER = 0, MSG_DISTANCE_DELIVER = 1;
    /**
     * Handler message codes. A repeating request reposts MSG_TIME_OUT every timeoutMillis and
     * MSG_INTERVAL_DELIVER every intervalMillis.
     */
    private static final int MSG_ERROR_DELIVER = 2, MSG_TIME_OUT = 3;
    private LocationHandler handler;

    private ILocationChangeListener listener;

    // interval request
    private long intervalMillis;
    /**
     * Zero means nothing has been delivered since construction or the last stop. updateLocation
     * uses this to trigger an immediate first delivery.
     */
    private long lastDeliverTime = 0;

    // distance request
    private int distanceThreshold;

    // switch
    private boolean stopped = true;
    /**
     * Read once from preferences in the constructor. It enables the offline fallback, but only for
     * provider "all" or "gears".
     */
    private boolean useOffline;

    private Context context;
    private WifiInfoProvider wifiInfoProvider;
    private CellInfoProvider cellInfoProvider;

    // 定位开始时的离线位置，作为离线定位的参考点
    private MtLocation offlineStartLocation;

    private static final String TAG_PREFIX = "LocationListener ";

    private static final String USER_ENV_FINGERPRINT_KEY = "userEnvFingerprint";

    /**
     * Negative interval and distance values are clamped to 0, and an empty provider keeps "all". A
     * null config is replaced by a default Config, whose cache-valid time, timeout and Wi-Fi scan
     * interval then apply. The scan interval is set on the instance returned by
     * WifiInfoProvider.getInstance.
     */
    LocationListener(Context mContext, String provider, long intervalMillis, int distanceThreshold,
                     Config config, ILocationChangeListener listener, Looper looper) {

        if (!TextUtils.isEmpty(provider)) {
            this.provider = provider;
        }

        this.context = mContext;
        this.intervalMillis = intervalMillis < 0 ? 0 : intervalMillis;
        this.distanceThreshold = distanceThreshold < 0 ? 0 : distanceThreshold;
        this.listener = listener;
        this.useOffline = PreferenceStore.getPreferences(mContext).getBoolean("useOffline", false);

        this.wifiInfoProvider = WifiInfoProvider.getInstance(mContext);
        this.cellInfoProvider = CellInfoProvider.getInstance(mContext);
        this.handler = new LocationHandler(looper == null ? mContext.getMainLooper() : looper);

        if (config == null) {
            config = new Config();
        }

        this.cacheValidMillis = config.getCacheValid();
        this.timeoutMillis = config.getTimeOut();
        this.wifiInfoProvider.setScanInterval(config.getScanTimeInterval());

        LogUtils.d(TAG_PREFIX + "cacheValid: " + cacheValidMillis + " timeout: " + timeoutMillis);
    }

    /**
     * The hasMessages checks stop a repeated start from queueing a second interval chain or a
     * second timeout.
     */
    void start() {
        LogUtils.d(TAG_PREFIX + "start");

        if (this.handler == null) {
            this.handler = new LocationHandler(this.context.getMainLooper());
        }
        if (this.useOffline) {
            this.offlineStartLocation = OfflineLocator.getStartLocation();
        }
        // stopped is cleared before any message is queued, because handleMessage discards whatever
        // it sees while the flag is set.
        this.stopped = false;
        if (!this.handler.hasMessages(MSG_INTERVAL_DELIVER)) {
            this.handler.sendEmptyMessage(MSG_INTERVAL_DELIVER);
        }

        if (!this.handler.hasMessages(MSG_TIME_OUT)) {
            this.handler.sendEmptyMessageDelayed(MSG_TIME_OUT, this.timeoutMillis);
        }
    }

    /**
     * Resetting lastDeliverTime to 0 makes the first successful fix after a restart queue an
     * immediate delivery again.
     */
    void stop() {
        LogUtils.d(TAG_PREFIX + "stop");

        this.stopped = true;
        this.lastDeliverTime = 0;
        if (handler != null) {
            OfflineLocator.release(this.offlineStartLocation);
            if (this.handler.hasMessages(MSG_INTERVAL_DELIVER)) {
                this.handler.removeMessages(MSG_INTERVAL_DELIVER);
            }

            if (this.handler.hasMessages(MSG_DISTANCE_DELIVER)) {
                this.handler.removeMessages(MSG_DISTANCE_DELIVER);
            }

            if (this.handler.hasMessages(MSG_ERROR_DELIVER)) {
                this.handler.removeMessages(MSG_ERROR_DELIVER);
            }

            if (this.handler.hasMessages(MSG_TIME_OUT)) {
                this.handler.removeMessages(MSG_TIME_OUT);
            }
        }
    }

    /**
     * With a non-zero distanceThreshold and a matching provider (or "all"), the new fix is
     * measured against the location that would be delivered now. If there is no such location, the
     * fix is only stored. If it lies farther than distanceThreshold metres, it is stored and a
     * distance delivery is queued. For example, with a threshold of 50, a fix 80 m away is stored
     * and MSG_DISTANCE_DELIVER is sent. A fix 30 m away falls through to the final updateLocation
     * and is only stored.
     */
    void onLocationGot(MtLocation location) {
        LogUtils.d(TAG_PREFIX + "onLocationGot");
        if (location == null) {
            LogUtils.d(TAG_PREFIX + "location is null");
            return;
        }

        if (this.distanceThreshold != 0 && this.provider != null &&
                (this.provider.equals(location.getProvider())
                        || "all".equals(this.provider))) {
            // getDeliverLocation also records the computed location in HeadingSensor, so this
            // comparison has that side effect.
            Location oldLocation = getDeliverLocation();
            if (oldLocation == null) {
                this.updateLocation(location);
                return;
            }

            double dis = LocationUtils.meterDistanceBetweenPoints(oldLocation.getLatitude(),
                    oldLocation.getLongitude(), location.getLatitude(), location.getLongitude());
            if (this.distanceThreshold < dis) {
                updateLocation(location);
                this.handler.sendEmptyMessage(MSG_DISTANCE_DELIVER);
                return;
            }
        }

        this.updateLocation(location);
    }

    /**
     * A success updates bestLocation and the slot for its provider. A provider outside gears, mars
     * and network can only ever become bestLocation. A non-success result replaces errorLocation
     * and queues an error delivery.
     */
    private void updateLocation(MtLocation location) {

        if (location == null) {
            return;
        }

        //正况
        if (location.getStatusCode() == MtLocation.STATUS_SUCCESS) {
            if (LocationUtils.isBetterMtLocation(location, this.bestLocation)) {
                this.bestLocation = location;
                LogUtils.d(TAG_PREFIX + "better location is updated");
            }

            switch (location.getProvider()) {
                case "gears":
                    LogUtils.d(TAG_PREFIX + "gears location got");
                    this.gearsLocation = location;
                    break;
                case "mars":
                    LogUtils.d(TAG_PREFIX + "mars location got");
                    this.marsLocation = location;
                    break;
                case LocationManager.NETWORK_PROVIDER:
                    LogUtils.d(TAG_PREFIX + "network location got");
                    this.networkLocation = location;
                    break;
            }

            // Before the first delivery, each success queues an interval delivery at once, so the
            // caller need not wait for the next interval tick.
            if (this.lastDeliverTime == 0) {
                this.handler.sendEmptyMessage(MSG_INTERVAL_DELIVER);
            }
        } else {
            //异况
            this.errorLocation = location;
            LogUtils.d(TAG_PREFIX + "error got");
            this.handler.sendEmptyMessage(MSG_ERROR_DELIVER);
        }
    }

    /**
     * Any provider name other than mars, network and gears selects bestLocation, the same as
     * "all".
     */
    private MtLocation getLocationByProvider() {

        MtLocation result;

        switch (provider) {
            case "mars":
                result = marsLocation;
                break;
            case LocationManager.NETWORK_PROVIDER:
                result = networkLocation;
                break;
            case "gears":
                result = gearsLocation;
                break;
            case "all":
            default:
                result = bestLocation;
                break;
        }

        return result;
    }

    /**
     * Every computed result, null included, is passed to HeadingSensor before it is returned, on
     * each delivery, timeout and distance check.
     */
    private MtLocation getDeliverLocation() {
        MtLocation location = computeDeliverLocation();
        HeadingSensor.getInstance().recordLocation(location);
        return location;
    }

    private MtLocation computeDeliverLocation() {

        //如果保存的结果没超过Cache
        MtLocation oldMtLocation = MtLocationManager.getLocationByProvider(this.provider);
        // The cache is reused only for a success younger than cacheValidMillis. With 5000 ms, a
        // fix stamped 3 s ago is returned and one stamped 6 s ago is not.
        if (oldMtLocation != null && oldMtLocation.getStatusCode() == MtLocation.STATUS_SUCCESS &&
                System.currentTimeMillis() - oldMtLocation.getTime() < cacheValidMillis) {
            LogUtils.d(TAG_PREFIX + "getDeliverLocation cache is valiable");
            return oldMtLocation;
        }

        MtLocation location = getLocationByProvider();
        if (location == null || !LocationUtils.isValidLocation(location)) {
            LogUtils.d(TAG_PREFIX + "getDeliverLocaiton is null or invalid");
            //使用离线定位
            if (this.useOffline && ("all".equals(provider) || "gears".equals(provider)) ) {
                MtLocation offLocation = OfflineLocator.getInstance(context)
                        .locate(cellInfoProvider.getCellInfo(), wifiInfoProvider.getWifiInfo());
                if (LocationUtils.isValidLocation(offLocation)) {
                    LocationUtils.addRegeo2Location(offLocation);
                    return offLocation;
                }

                if (this.offlineStartLocation != null &&
                        LocationUtils.isValidLocation(this.offlineStartLocation)) {
                    LogUtils.d(TAG_PREFIX + "offlineStartLocation valid");
                    offLocation = OfflineLocator.getInstance(context).locate(
                            cellInfoProvider.getCellInfo(), wifiInfoProvider.getWifiInfo(),
                            this.offlineStartLocation.getLatitude(), this.offlineStartLocation.getLongitude());
                    if (LocationUtils.isValidLocation(offLocation)) {
                        LocationUtils.addRegeo2Location(offLocation);
                        return offLocation;
                    }
                }
            }
        }
        // This can be null or invalid when every fallback fails; callers check for null or a
        // non-success status.
        return location;
    }

    public String getProvider() {
        return provider;
    }

    private class LocationHandler extends Handler {

        public LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Drops messages that were already queued before stop(), and messages that
            // onLocationGot sends after stop().
            if (stopped) {
                LogUtils.d(TAG_PREFIX + "has stopped");
                return;
            }

            switch (message.what) {
                case MSG_INTERVAL_DELIVER:
                    LogUtils.d(TAG_PREFIX + "MSG_INTERVAL_DELIVER");
                    // A null result is not delivered, but a repeating request still reposts
                    // itself. A single request then waits for MSG_TIME_OUT to end it.
                    MtLocation result = getDeliverLocation();
                    if (result != null) {
                        LogUtils.d(TAG_PREFIX + "deliver result");
                        lastDeliverTime = System.currentTimeMillis();
                        listener.onLocationChanged(result);
                        LocationRecorder.recordLocation(result);
                        if (intervalMillis == 0) {
                            LogUtils.d(TAG_PREFIX + "single locate stop");
                            // After this stop() the repost condition below is false, because
                            // intervalMillis is 0.
                            stop();
                        }
                    }

                    // The hasMessages guard keeps an immediate delivery queued by updateLocation
                    // from starting a second repeating chain.
                    if (intervalMillis != 0 && !handler.hasMessages(MSG_INTERVAL_DELIVER)) {
                        handler.sendEmptyMessageDelayed(MSG_INTERVAL_DELIVER, intervalMillis);
                    }
                    break;
                case MSG_DISTANCE_DELIVER:
                    LogUtils.d(TAG_PREFIX + "MSG_DISTANCE_DELIVER");
                    // Unlike interval delivery, a null or failed result is still passed to
                    // onLocationChanged; only successes are recorded. A listener exception is
                    // logged and not rethrown.
                    MtLocation distanceResult = getDeliverLocation();
                    try {
                        listener.onLocationChanged(distanceResult);
                        lastDeliverTime = System.currentTimeMillis();
                        if (distanceResult != null && distanceResult.getStatusCode() == MtLocation.STATUS_SUCCESS) {
                            LocationRecorder.recordLocation(distanceResult);
                        }
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }
                    break;
                case MSG_ERROR_DELIVER:
                    LogUtils.d(TAG_PREFIX + "MSG_ERROR_DELIVER");
                    try {
                        // Passes the most recent errorLocation; an earlier error that was never
                        // delivered is overwritten.
                        listener.onError(errorLocation);
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }
                    break;
                case MSG_TIME_OUT:
                    LogUtils.d(TAG_PREFIX + "MSG_TIME_OUT");
                    // The listener hears from the timeout only when the current result is null or
                    // not a success. In that case the user environment fingerprint and the
                    // recorder key are logged, and the records are flushed. A successful result at
                    // timeout produces no callback here.
                    MtLocation location = getDeliverLocation();
                    try {
                        if (location == null || location.getStatusCode() != MtLocation.STATUS_SUCCESS) {
                            listener.onLocationChanged(location);
                            Alog.log(USER_ENV_FINGERPRINT_KEY, LocationUtils.getKeyInfoFingerprint(context)
                                    + LocationRecorder.getRecordKey());
                            LocationRecorder.flushRecords(context);
                        }
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }

                    // A single request ends at its first timeout; a repeating one re-arms the
                    // timeout for another timeoutMillis.
                    if (intervalMillis == 0) {
                        stop();
                    } else {
                        if (!handler.hasMessages(MSG_TIME_OUT)) {
                            handler.sendEmptyMessageDelayed(MSG_TIME_OUT, timeoutMillis);
                        }
                    }
                    break;
            }
        }
    }
}
