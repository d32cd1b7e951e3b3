/*
 * Runs a one-shot fast location attempt: start asks the network provider for a fix and also
 * replays any cached MtLocationInfo. Results come back through mLocationHub, which is handed to
 * both the provider and the master locator. Each result that builds into a non-null MtLocation
 * goes to the master locator's notifyLocation, and whether its lat/lon is valid feeds setResult,
 * which latches the static located flag. The first stop tears down the provider and cached
 * results, then records the outcome, arrival time and collected diagnostics in the
 * "locate_startup_perf" time monitor. All of this state is static, so it is shared by the single
 * instance made in build.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.LocationInfo;
import com.meituan.android.common.locate.MasterLocatorImpl;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.platform.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.FullSpeedNetProvider;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.uuid.UuidFacade;
import com.meituan.uuid.UuidListener;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

public class FullSpeedLocator {

    public interface MtLocationBuilder<T> {
        MtLocation build(T location);
    }

    /**
     * Implemented once by mLocationHub, which the constructor passes to the net provider and to
     * the master locator, and which notifyLocation passes along with every delivered location.
     */
    public interface LocationEventHub {
        void locateEvent(MtLocation location);

        <T> void updateLocationStream(T location, boolean from_cache);

        <L> void updateCache(L location);

        void onFailure();
    }
    public static final String TAG = "fslocator:";

    private static volatile FullSpeedLocator sInstance;

    private FullSpeedNetProvider mNetProvider;

    /**
     * start takes this with tryLock, so a start that overlaps a running one skips all work instead
     * of waiting.
     */
    private static ReentrantLock sLockFullSpeedLocating = new ReentrantLock(false);

    public static ReentrantLock sLockFullSpeedDelivering = new ReentrantLock(false);

    /**
     * Set by the first stop that passes the enable check; any later stop returns without doing
     * anything.
     */
    public static volatile boolean sDelivered = false;

    private static volatile boolean sLocated = false;

    /**
     * Once true, a failed attempt still latches sLocated, and every later start only takes and
     * releases the lock.
     */
    private static volatile boolean sRetry = false;

    private static volatile Location mtLocation = null;

    /**
     * Text of the first network response body. While it is non-empty, updateLocationStream ignores
     * further responses.
     */
    private static volatile String netRawLocation = null;

    private static volatile MtLocationInfo sCachedMtLocationInfo;

    private static volatile LocationInfo sCachedLocationInfo;

    private long mStartTimeStamp;

    private MasterLocatorImpl masterLocator;

    /**
     * Collects "|"-prefixed diagnostic messages from log until cleanLog drains them into the time
     * monitor.
     */
    private static StringBuilder sFailedBuff = new StringBuilder();

    private LocationEventHub mLocationHub = new LocationEventHub() {
        @Override
        public void locateEvent(MtLocation location) {
            if (location != null) {
                setResult(notifyLocation(location));
            }
        }

        @Override
        public void onFailure() {
            setResult(false);
        }

        @Override
        public <L> void updateCache(L location) {
            // Holds the newest cached value of each type in its own static field; any other type
            // is only logged.
            if (location instanceof MtLocationInfo) {
                sCachedMtLocationInfo = (MtLocationInfo) location;
            } else if (location instanceof LocationInfo) {
                sCachedLocationInfo = (LocationInfo) location;
            } else {
                LogUtils.d("Failed to update cache");
            }
        }

        @Override
        public <T> void updateLocationStream(T location, boolean from_cache) {
            // If the body is neither ResponseBody type, netRawLocation stays null,
            // notifyLocation(null) returns false, and the attempt counts as a failure.
            if (TextUtils.isEmpty(netRawLocation) && location != null) {
                try {
                    TimeMonitorContainer.getInstance().getTimeMonitor("locate_startup_perf").
                            record("returnlocation", String.valueOf(System.currentTimeMillis()));
                    if (location instanceof ResponseBody) {
                        netRawLocation = ((ResponseBody)location).string();
                    } else if (location instanceof okhttp3.ResponseBody) {
                        netRawLocation = ((okhttp3.ResponseBody)location).string();
                    }
                    setResult(notifyLocation(netRawLocation));

                } catch (Throwable e) {
                    log("updateLocationStream" + e.getMessage());
                    setResult(false);
                }
            }
        }
    };

    /**
     * A failure here is only logged, and mNetProvider can stay null. start then logs "netx" and
     * reports a failure instead of making a request.
     */
    private FullSpeedLocator(MasterLocatorImpl masterLocator ,int netWorkLocateTimout, String spanNetUrl, int spanNetTimeout,
            OkHttpClient client) {
        try {
            mNetProvider = new FullSpeedNetProvider(netWorkLocateTimout, spanNetUrl, spanNetTimeout, client, mLocationHub);
            this.masterLocator = masterLocator;
            this.masterLocator.setFastLocator(mLocationHub);
        } catch (Throwable e) {
            log("init" + e.getMessage());
        }
    }


    /**
     * Double-checked singleton: the arguments matter only on the first call, and later calls
     * return the existing instance unchanged.
     */
    public static FullSpeedLocator build(MasterLocatorImpl masterLocator, int netWorkLocateTimout, String spanNetUrl, int spanNetTimeout,
                OkHttpClient client) {
        if (null == sInstance) {
            synchronized (FullSpeedLocator.class) {
                if (sInstance == null) {
                    sInstance = new FullSpeedLocator(masterLocator, netWorkLocateTimout, spanNetUrl, spanNetTimeout, client);
                }
            }
        }
        return sInstance;
    }

    /**
     * Copies and clears the buffer while holding its lock, then records the copy as "exception"
     * outside the lock, so log calls are not blocked during recording.
     */
    private static void cleanLog(){
        if (null != sFailedBuff) {
            String failed;
            synchronized (sFailedBuff) {
                failed = sFailedBuff.toString();
                int len = sFailedBuff.length();
                sFailedBuff.delete(0, len);
            }
            TimeMonitorContainer.getInstance().getTimeMonitor("locate_startup_perf").
                    record("exception", failed);
        }
    }

    /**
     * Clears the cached results, so the static getters return null afterwards. sLocated and sRetry
     * keep their values.
     */
    private void destroy() {
        try {
            if (mNetProvider != null) {
                mNetProvider.release();
                mNetProvider = null;
            }
            mtLocation = null;
            netRawLocation = null;
            sCachedMtLocationInfo = null;
            sCachedLocationInfo = null;
            masterLocator = null;
        } catch (Throwable e) {
            log("stop" + e.getMessage());
        }
    }



    public static FullSpeedLocator get() {
        return sInstance;
    }

    public static LocationInfo getCachedLocation() {
        return sCachedLocationInfo;
    }


    public static MtLocationInfo getCachedMtLocation() {
        return sCachedMtLocationInfo;
    }

    public static Location getLocation() {
        return mtLocation;
    }

    public static String getRawLocation() {
        return netRawLocation;
    }


    public static boolean isLocated() {
        return sLocated;
    }



    /**
     * Null or empty messages are dropped. For example, log("netx") followed by log("start x")
     * leaves "|netx|start x" in the buffer.
     */
    public static void log(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                synchronized (sFailedBuff) {
                    sFailedBuff.append("|" + str);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    /**
     * Strings are parsed by the provider's build. Other objects are accepted only when their
     * canonical class name is exactly MtLocation's, so a subclass returns false. Any throwable is
     * logged and gives false; otherwise the result is whether the location has valid lat/lon.
     */
    private <D> boolean notifyLocation(D locationInfo) {
        if (null == locationInfo) {
            return false;
        }
        MtLocation location;
        try {
            if (locationInfo instanceof String) {
                location = mNetProvider.build((String) locationInfo);
            } else if (MtLocation.class.getCanonicalName().equals(locationInfo.getClass().getCanonicalName())) {
                location = (MtLocation)locationInfo;
            } else {
                return false;
            }

            if (null == location) {
                return false;
            }

            masterLocator.notifyLocation(location, mStartTimeStamp, this.mLocationHub);

        } catch (Throwable e) {
            log("notifyLocation" + e.getMessage());
            return false;
        }
        return LocationUtils.isValidLatLon(location);
    }

    /**
     * Latches sLocated: once it is true, every later call is ignored. Success sets it; failure
     * sets it only when sRetry is true, so a failure without retry leaves room for a later start
     * to try again.
     */
    static void setResult(boolean ret) {
        if (sLocated){
            return;
        }
        if (ret) {
            sLocated = true;
        } else {
            if (sRetry) {
                sLocated = true;
            } else {
                sLocated = false;
            }
        }
    }


    public FullSpeedNetProvider getNetProvider() {
        return mNetProvider;
    }


    	public void start(Context context, boolean retry) {
            LogUtils.d(TAG + "start.sEnableFastLocate=" + LocationUtils.sEnableFastLocate);
            if (!LocationUtils.sEnableFastLocate) {
                    return;
            }

            mStartTimeStamp = SystemClock.elapsedRealtime();
            // Permission, location-service and Wi-Fi-scan status go to the diagnostic buffer
            // before any locating, so they appear in the report even if the attempt fails.
            log(LocationUtils.checkPermissions(context));
            log(LocationUtils.checkLocationServiceStatus(context));
            log(String.valueOf(LocationUtils.checkWifiScanStatus(context)));
            if (sLockFullSpeedLocating.tryLock()) {
                    if (!sRetry) {
                            // Set before the attempt, so a failure in this same call already
                            // latches sLocated when retry is true.
                            sRetry = retry;
                            try {
                                    if(!sLocated){
                                            if (null != mNetProvider) {
                                                    mNetProvider.require();
                                            } else {
                                                    log("netx");
                                                    setResult(false);
                                            }
                                            // The cached location is delivered right after the
                                            // request. If the cached fix is valid and counts as
                                            // the result, setResult ignores any later outcome.
                                            if (null != sCachedMtLocationInfo) {
                                                    setResult(notifyLocation(sCachedMtLocationInfo.location));
                                            }
                                    }
                            } catch (Throwable e) {
                                    log("start" + e.getMessage());
                                    setResult(false);
                            }
                            sLockFullSpeedLocating.unlock();
                    } else {
                            sLockFullSpeedLocating.unlock();
                    }
            }
    }
	

    public void stop(final boolean result, long arrivaltime){
        LogUtils.d(TAG + "stop.sEnableFastLocate=" + LocationUtils.sEnableFastLocate);
        if (!LocationUtils.sEnableFastLocate) {
            return;
        }
        // destroy runs before the monitor records, so cached results are gone even if recording
        // throws.
        if (!sDelivered) {
            sDelivered = true;
            destroy();
            try{
                TimeMonitorContainer.getInstance().getTimeMonitor("locate_startup_perf").
                        record("result", result ? "ok" : "fail");
                TimeMonitorContainer.getInstance().getTimeMonitor("locate_startup_perf").
                        record("arrivaltime", String.valueOf(arrivaltime));
                // The uuid callback is registered from a runnable posted to FakeMainThread. The
                // listener records the location type when it is non-empty, then prints the whole
                // "locate_startup_perf" monitor.
                FakeMainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        UuidFacade.getInstance().a(ContextProvider.getContext(), new UuidListener() {
                            @Override
                            public void notify(Context context, String locationType) {
                                try{
                                    if (!TextUtils.isEmpty(locationType)) {
                                        TimeMonitorContainer.getInstance().getTimeMonitor("locate_startup_perf").
                                                record("location_type", locationType);
                                    }
                                    TimeMonitorContainer.getInstance().print("locate_startup_perf");
                                }catch (Throwable e){
                                    LogUtils.log(e);
                                }
                            }
                        });
                    }
                });
                // Drains the collected diagnostics into the same monitor under "exception".
                cleanLog();

            } catch (Throwable e) {
                LogUtils.log(FullSpeedLocator.class, e);
            }

        }
    }

}
