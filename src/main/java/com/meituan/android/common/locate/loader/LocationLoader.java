/*
 * Adapts location fixes from a MasterLocator into Location results for a loader whose behaviour
 * depends on its LocationStrategy. Fixes arrive through onLocationGot and are filtered by the
 * strategy's adopt and by provider/mode checks. They are then cached, delivered at once, or held
 * for a timer. Every delivery goes through sendOutResult, then deliverLocationResult, which posts
 * deliverResult to the caller's looper or to the main thread. Start and stop work, and the timed
 * messages in LoaderHandler, all run on FakeMainThread's looper. So cachedLocation,
 * deliverLocation and the pending messages are mostly touched from that one thread, except the
 * no-permission path, which delivers from a pool thread.
 */
package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.android.common.locate.LocationInfo;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.loader.strategy.Instant;
import com.meituan.android.common.locate.loader.strategy.Newest;
import com.meituan.android.common.locate.loader.strategy.Timer;
import com.meituan.android.common.locate.platform.logs.LocateLogUtil;
import com.meituan.android.common.locate.platform.logs.LogGpsAndGearsPoint;
import com.meituan.android.common.locate.platform.logs.LogLoaderFirstPoint;
import com.meituan.android.common.locate.platform.logs.LogPointCloud;
import com.meituan.android.common.locate.platform.sniffer.SnifferErrorProvider;
import com.meituan.android.common.locate.platform.sniffer.SnifferPreProcessReport;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.provider.CacheLocationInfoProvider;
import com.meituan.android.common.locate.provider.GearsHeadingForceAppender;
import com.meituan.android.common.locate.provider.OfflineProvider;
import com.meituan.android.common.locate.provider.PreventShakingAppender;
import com.meituan.android.common.locate.reporter.CommonConfig;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.PreventShakingConfig;
import com.meituan.android.common.locate.statusmanager.StatusManager;
import com.meituan.android.common.locate.strategy.GpsMinDataStrategy;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

@Deprecated
public class LocationLoader extends BaseLoader<Location> implements LocationInfo.LocationInfoListener {

    private static final String TAG = "LocationLoader ";
    private static final String LOG_TAG = "load";

    /**
     * Message codes handled by LoaderHandler; every send and remove of them goes through
     * loaderHandler, so they only run on FakeMainThread's looper.
     */
    private final int MSG_START_SCAN_WIFI = 1;
    private final int MSG_SECOND_WAITING_TIMEOUT = 2;
    private final int MSG_INTERVAL_DELIVER = 3;
    private final int MSG_GPS_FIX_FIRST_TIME = 4;

    /**
     * Starts true and is overwritten by build when the strategy is a BaseLocationStrategy; it is
     * passed to masterLocator.addListener on each start.
     */
    private boolean isUseGps = true;

    private Context context;
    private Handler loaderHandler;
    /**
     * Fallback target for result delivery whenever mDispatchWorker is absent or unusable, and the
     * thread that runs stopLoading.
     */
    private Handler mainThreadHandler;
    /**
     * Handler that result deliveries are posted to; it is set to null on each stop and restored
     * from mCallerWorker on each start.
     */
    private Handler mDispatchWorker;
    /**
     * Keeps the handler built from the caller's looper, so a restart can restore mDispatchWorker
     * after stop cleared it; null when no looper was given.
     */
    private Handler mCallerWorker;
    private MasterLocator masterLocator;
    private boolean isGearsNeedBearingForce = false;
    private boolean isPreventShakingForce = false;
    /**
     * Last accepted fix, the source for timeout, first-GPS-wait and interval deliveries; cleared
     * on stop only for Timer strategies.
     */
    private Location cachedLocation;
    /**
     * Latest fix that passed LocationUtils.locCorrect; it is handed to the offline seeker when
     * loading stops.
     */
    private Location offlineStartLocation;
    /**
     * Last location passed to delivery, after alignment, and possibly null; a null value makes
     * onLocationGot treat the next fix as the first one.
     */
    private Location deliverLocation;
    private String locationMode;
    // 是否有权限
    private boolean isHasPermission = true;
    // 是否是第一次发送位置点
    private boolean isFirstDeliverLocation = true;
    /**
     * Collects each delivered point, and is reported every 62 deliveries and again on stop.
     */
    private LogPointCloud logPointCloud = new LogPointCloud();
    private long pointCount = 0;

    // 用来记录定位强刷强刷的最近一次时间戳
    private long forceRequestTimestamp = 0;
    // 判断是否过期并触发定位强刷的时间阈值
    private long ForceRequestInterval = 6 * 1000;
    // 校验定位点有效时间的时间阈值
    private long LocationValideInterval = 4 * ForceRequestInterval;
    /**
     * Records the first fix received and the first fix handed to the user, and reports both on
     * stop.
     */
    private LogLoaderFirstPoint logLoaderFirstPoint = new LogLoaderFirstPoint();

    /**
     * With this constructor no caller looper exists, so mCallerWorker stays null and every
     * delivery falls back to the main thread.
     */
    public LocationLoader(final Context context, final MasterLocator masterLocator,
                          LocationStrategy adopter) {
        super(context);
        build(context, adopter);
        // masterLocator is assigned in a task posted to FakeMainThread, the same thread whose
        // later-posted start and stop tasks read it.
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                init(context, masterLocator);
            }
        });
    }

    /**
     * @param looper 并不会停止looper，仅仅有消息的分发
     */
    public LocationLoader(final Context context,
                          final MasterLocator masterLocator,
                          LocationStrategy adopter,
                          Looper looper) {
        super(context);
        // A null looper leaves both worker handlers null, so results go to the main thread.
        if (looper != null) {
            mDispatchWorker = new Handler(looper);
        }
        // Stored separately because onChildStopLoading nulls mDispatchWorker and
        // onChildStartLoading copies this value back.
        mCallerWorker = mDispatchWorker;
        build(context, adopter);
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                init(context, masterLocator);
            }
        });
    }

    /**
     * Copies settings out of the strategy. Each read sits in its own try block, so a strategy that
     * is not a BaseLocationStrategy leaves that field at its default. In that case the casts for
     * the two force flags throw, are logged, and keep the flags false.
     */
    private void build(Context context, LocationStrategy adopter) {
        this.context = context;
        this.setLocationStrategy(adopter);
        try {
            if (adopter instanceof BaseLocationStrategy) {
                mBizName = ((BaseLocationStrategy) adopter).getBusinessId();
            }

            // Timed messages share FakeMainThread's looper with the start and stop tasks, so they
            // never run at the same time as those tasks.
            this.loaderHandler = new LoaderHandler(FakeMainThread.getInstance().getLooper());
            this.mainThreadHandler = new Handler(context.getMainLooper());

            if (adopter instanceof BaseLocationStrategy) {
                this.isUseGps = ((BaseLocationStrategy) adopter).isNeedGps;
                this.locationMode = adopter.getLocationMode();
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        try {
            this.isGearsNeedBearingForce = ((BaseLocationStrategy) adopter).isGearsResultNeedBearingForce;
        } catch (Throwable e) {

            LogUtils.log(e);
        }

        try {
            this.isPreventShakingForce = ((BaseLocationStrategy) adopter).isPreventShakingForce;
        } catch (Throwable e) {

            LogUtils.log(e);
        }
    }

    /**
     * Runs the timeout, first-GPS-wait and interval delivery messages that start loading schedules
     * and stop loading removes.
     */
    private class LoaderHandler extends Handler {
        LoaderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_SCAN_WIFI:
                    break;
                // Timeout: delivers a copy of the cached fix marked as coming from the cache, or
                // null when nothing has been cached yet.
                case MSG_SECOND_WAITING_TIMEOUT: {
                    LocateLogUtil.log2Logan("LocationLoader" + "::" + "timeout");

                    /**
                     * 将缓存数据在超时后返回
                     */
                    Location result;
                    if (cachedLocation == null) {
                        result = null;
                    } else {
                        result = new Location(cachedLocation);
                    }
                    if (result != null) {
                        Bundle extras = result.getExtras();
                        // The Bundle is fetched again after setExtras, so the put below lands in
                        // the Bundle the Location actually holds.
                        if (extras == null) {
                            extras = new Bundle();
                            result.setExtras(extras);
                            extras = result.getExtras();
                        }
                        extras.putString("from", "cache");
                        // Only the copy gets the current time; cachedLocation keeps its fix time
                        // for the staleness checks.
                        result.setTime(System.currentTimeMillis());
                    }

                    // The untouched cache goes in as origin for provider statistics, and the
                    // stamped copy, or null, as the delivered result.
                    sendOutResult(cachedLocation, result);
                    break;
                }
                // First-GPS wait expired: delivers whatever is cached as is; an empty cache
                // delivers nothing.
                case MSG_GPS_FIX_FIRST_TIME:
                    LogUtils.d("MSG_GPS_FIX_FIRST_TIME");
                    if (cachedLocation != null) {
                        sendOutResult(cachedLocation, cachedLocation);
                    }
                    break;
                // Periodic tick for Timer strategies. It re-delivers the cache, may force a fresh
                // request, and then always reschedules itself, so it repeats until stop removes
                // it.
                case MSG_INTERVAL_DELIVER: {
                    LogUtils.d("MSG_INTERVAL_DELIVER");
                    Location result = null;
                    // getOfflineLocation returns null, so result always comes from cachedLocation.
                    Location offlineLocation = getOfflineLocation(); //离线兜底定位信息
                    if (offlineLocation != null) {
                        result = offlineLocation;
                    } else {
                        result = cachedLocation;
                        // Applies only to a "mars" fix that has extras, and only while a GPS cache
                        // entry exists; these changes mutate the cached object itself.
                        if (cachedLocation != null && "mars".equals(cachedLocation.getProvider())
                                && cachedLocation.getExtras() != null
                                && CacheLocationInfoProvider.getGpsCachedLocationWrapper().cacheLocation != null) {
                            long cacheTime = cachedLocation.getTime();
                            // after 5s, if no gps points, then set speed to 0.
                            if (System.currentTimeMillis() - cacheTime >= 5 * 1000) {
                                cachedLocation.setSpeed(0);
                            }
                            Bundle extras = CacheLocationInfoProvider.getGpsCachedLocationWrapper().cacheLocation.getExtras();
                            if (extras != null) {
                                // Bundle.getInt gives 0 when "gpsQuality" is absent.
                                int mSvCount = extras.getInt("gpsQuality");
                                cachedLocation.getExtras().putInt("gpsQuality", mSvCount);
                            }
                        }
                    }

                    if (result != null) {
                        // The copy is what listeners receive, so later edits to the cached object
                        // do not reach them.
                        Location recentLoc = new Location(result);
                        sendOutResult(result, recentLoc);
                    }

                    // Stale or missing fix: asks the locator for a new one and stamps the time so
                    // the next request is throttled.
                    if (LocationLoader.this.isOutScopeLocation(result)) {
                        LocationLoader.this.forceRequestTimestamp = System.currentTimeMillis();
                        masterLocator.forceRequest();
                        LocateLogUtil.log2Logan("locationloader" + "::" + "forRequest:" + mBizName);
                    }

                    LogUtils.d("LocationLoader adopter.getDeliverInterval() is " + mAdopter.getDeliverInterval());
                    // The interval is read again on every tick, so a changed getDeliverInterval
                    // takes effect from the next cycle.
                    sendEmptyMessageDelayed(MSG_INTERVAL_DELIVER, mAdopter.getDeliverInterval());
                    break;
                }
            }
        }
    }

    private Location getOfflineLocation() {
        return null;
    }

    /**
     * Decides whether to force a fresh request. With the fields at 6000 and 24000 ms, a fix 25000
     * ms old with the last force 7000 ms ago gives true. A fix 10000 ms old gives false. With no
     * fix, only the 6000 ms throttle applies.
     */
    private boolean isOutScopeLocation(Location result) {
        long now = System.currentTimeMillis();

        if (result != null) {
            return ((now - result.getTime() > LocationValideInterval) && (now - forceRequestTimestamp > ForceRequestInterval));
        }

        return (now - forceRequestTimestamp > ForceRequestInterval);
    }

    /**
     * Every strategy that is not an Instant stops loading after a delivery, so it gets a single
     * result; stopLoading is posted to the main thread.
     */
    private void checkCurrentLoadState() {
        try {
            if (!(mAdopter instanceof Instant)) {
                LogUtils.d("Enter onStop");
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                    }
                });
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Final stage before listeners. It updates the caches, applies drift alignment and heading,
     * logs the point cloud, and posts deliverResult to the worker or the main thread. For Instant
     * strategies it then re-arms the timeout.
     */
    private void deliverLocationResult(Location location) {
        LogUtils.d("LocationLoader  enter sendOutResult ");
        if (null == location) {
            LogUtils.d("LocationLoader deliverResult location is null");
        } else {
            // Timer strategies and "mars" fixes are not cached here; Timer caches in
            // onLocationGot.
            if (LocationUtils.locCorrect(location) &&
                    !"mars".equalsIgnoreCase(location.getProvider())
                    && !(mAdopter instanceof Timer)) {
                cachedLocation = location;
                if (LocationUtils.locCorrect(location)) {
                    offlineStartLocation = location;
                }
            }
        }

        // Any correct fix is proof that location works, so the permission flag is set back to
        // true.
        if (LocationUtils.locCorrect(location)) {
            offlineStartLocation = location;
            this.isHasPermission = true;
        }

        if (null != location) {

            if (isPreventShakingForce && PreventShakingConfig.getInstance(context).isAllowPreventShaking(mBizName)) {
                //此处是位置偏移的调准
                LogUtils.d("shaking_tag:原数" + getLocationStr(location));
                LocateLogUtil.logPoint2Logan(location, LocationLoader.class.getSimpleName() + "_posDrift_0", mBizName + "-" + mAdopter.getName());
                // Alignment may return null, which discards the point: a null is then delivered in
                // its place.
                location = PreventShakingAppender.getInstance().alignLocation(this, location);
                if (location == null) {
                    LogUtils.d("shaking_tag:丢弃-------------------V2");
                } else {
                    LogUtils.d("shaking_tag:调准" + getLocationStr(location));
                    LocateLogUtil.logPoint2Logan(location, LocationLoader.class.getSimpleName() + "_posDrift_1", mBizName + "-" + mAdopter.getName());
                }
                LogUtils.d("shaking_tag:-------------------------");
            }
        }

        try {
            // Runs even when location is null; any exception from the appender is logged and
            // delivery continues.
            if (isGearsNeedBearingForce) {
                GearsHeadingForceAppender.getInstance().appendHeadingInfo(location);
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        logPointCloud.setHasPermission(this.isHasPermission);
        // Only the first point after a start gets a latency measured from startLoadingTime; later
        // points record -1.
        if (isFirstDeliverLocation) {
            logPointCloud.addPoint(location, SystemClock.elapsedRealtime() - startLoadingTime);
            isFirstDeliverLocation = false;
        } else {
            logPointCloud.addPoint(location, -1);
        }

        //count
        if (pointCount++ > 60) {
            logPointCloud.report();
            pointCount = 0;
        }

        // Listeners get their own copy, so the object stored in deliverLocation stays apart from
        // what they receive.
        final Location fLocation = (null == location ? null : new Location(location));
        final Runnable notifyTask = new Runnable() {
            @Override
            public void run() {
                try {
                    deliverResult(fLocation);
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
                // Runs after deliverResult on the same thread, so a one-shot strategy stops only
                // once its result is out.
                checkCurrentLoadState();
            }
        };

        // Falls back to the main thread when there is no worker, its thread has died, post returns
        // false, or the check throws.
        if (mDispatchWorker != null) {
            try {
                if (mDispatchWorker.getLooper().getThread().isAlive()) {
                    if (!mDispatchWorker.post(notifyTask)) {
                        mainThreadHandler.post(notifyTask);
                    }
                } else {
                    mainThreadHandler.post(notifyTask);
                }
            } catch (Exception e) {
                mainThreadHandler.post(notifyTask);
            }
        } else {
            mainThreadHandler.post(notifyTask);
        }

        // Records the post-alignment value, so a dropped or null point leaves deliverLocation
        // null.
        deliverLocation = location;

        // For Instant strategies other than Timer, each delivery pushes the timeout back, so the
        // cache is re-sent if no new fix arrives within getLocationTimeout.
        if (mAdopter instanceof Instant && !(mAdopter instanceof Timer)) {
            loaderHandler.removeMessages(MSG_SECOND_WAITING_TIMEOUT);
            if (!loaderHandler.hasMessages(MSG_SECOND_WAITING_TIMEOUT)) {
                loaderHandler.sendEmptyMessageDelayed(MSG_SECOND_WAITING_TIMEOUT, mAdopter.getLocationTimeout());
            }
        }
    }

    private String getLocationStr(Location location) {
        return "(纬度=" + location.getLatitude() + ",经度=" + location.getLongitude()
                + ",精度=" + location.getAccuracy() + "),来源=" + location.getProvider() + ")";
    }

    /**
     * Rejects a fix whose provider conflicts with the mode. A "mars" fix is rejected under
     * "Battery_Sensors" and a "gears" fix under "Device_Sensors". A null info or location is never
     * a mismatch.
     */
    private boolean isNotMatch(LocationInfo locationInfo) {
        if (locationInfo == null) return false;
        if (locationInfo.location == null) return false;
        if ("mars".equals(locationInfo.location.getProvider())
                && "Battery_Sensors".equals(this.getLocationMode())) return true;
        return "gears".equals(locationInfo.location.getProvider())
                && "Device_Sensors".equals(this.getLocationMode());

    }

    /**
     * Moves the next interval tick a full interval after an immediate delivery, so the timer does
     * not re-send the same fix straight away.
     */
    private void restartIntervalDeliver() {
        if (loaderHandler != null) {
            if (loaderHandler.hasMessages(MSG_INTERVAL_DELIVER)) {
                loaderHandler.removeMessages(MSG_INTERVAL_DELIVER);
            }
            loaderHandler.sendEmptyMessageDelayed(MSG_INTERVAL_DELIVER, mAdopter.getDeliverInterval());
        }
    }

    /**
     * Shared gate for every delivery. It returns without delivering when the base-class
     * isWaitingGps or isNoUseDb check is true. Otherwise it records statistics from origin, when
     * there is one, and passes result on, which may be null.
     */
    private void sendOutResult(Location origin, Location result) {
        if (isWaitingGps(result)) {
            LocateLogUtil.log2Logan("LocationLoader::isWaitingGps::true horn:" + CommonConfig.getInstance(getContext()).isGPSFilter() + " bizName:" + mBizName);
            return;
        }
        if (isNoUseDb(result)) {
            LocateLogUtil.log2Logan("LocationLoader::isNoUseDb::true horn:" + CommonConfig.getInstance(context).isNoUseDbCache() + " bizName:" + mBizName);
            return;
        }

        // Statistics use origin, the raw fix, because result may be a copy stamped with the
        // delivery time.
        if (origin != null) {
            long deliverInterval = 0;
            if (mAdopter instanceof Timer) {
                deliverInterval = mAdopter.getDeliverInterval();
            }

            if ("mars".equals(origin.getProvider())) {
                LogGpsAndGearsPoint.getInstance().reportLocation("user_receive_gps", mBizName, origin, deliverInterval);
            } else if ("gears".equals(origin.getProvider())) {
                LogGpsAndGearsPoint.getInstance().reportLocation("user_receive_gears", mBizName, origin, deliverInterval);
            }
            logLoaderFirstPoint.recordFirstUserReceiveLocation(origin);

            if (mBizBikeStopTest != null) {
                mBizBikeStopTest.report(mBizName, this, result);
            }

        }
        snifferReport(result);
        log2Logan(result);
        deliverLocationResult(result);
    }

    private void snifferReport(Location location) {
        SnifferReporter.error(location, mAdopter);
    }

    /**
     * Logs the delivered point with the business and strategy names; null points and a null
     * strategy are logged as such.
     */
    private void log2Logan(Location location) {
        if (location == null) {
            LocateLogUtil.log2Logan("locatesdk: locationloader, location is null");
            return;
        }
        if (mAdopter == null) {
            LocateLogUtil.log2Logan("locatesdk: locationloader, adopter is null");
            return;
        }

        LocateLogUtil.logPoint2Logan(location, "locationloader:bizName:" + mBizName, mAdopter.getName());
    }

    public LocationStrategy getAdopter() {
        return mAdopter;
    }

    public String getLocationMode() {
        return locationMode;
    }

    /**
     * Returns 0 unless forced heading was requested by the strategy.
     */
    public float getCurrentHeading() {
        if (!this.isGearsNeedBearingForce) return 0;
        return GearsHeadingForceAppender.getInstance().getCurrentHeading();
    }

    /**
     * Runs on FakeMainThread via the constructors' posted task; only masterLocator is kept.
     */
    public void init(Context context, MasterLocator masterLocator) {
        this.masterLocator = masterLocator;
    }

    public boolean isUseGps() {
        return this.isUseGps;
    }

    /**
     * Start path. It checks permission synchronously, then posts to FakeMainThread the
     * registration with the locator, the first forced request, and arming of the timers that fit
     * the strategy.
     */
    @Override
    protected void onChildStartLoading() {
        super.onChildStartLoading();
        SnifferPreProcessReport.snifferSuccess(
                new SnifferReporter.SnifferModel("_sniffer_module_loader_biz", mBizName + "_type_loader_start"));
        LogUtils.d("LocationLoader onStartLoading");
        // Reset so the first point after each start records its latency.
        isFirstDeliverLocation = true;
        // Restores the caller's handler that the previous stop cleared.
        mDispatchWorker = mCallerWorker;
        try {
            // The check is on unless the shared preference turns it off.
            if (ConfigCenter.getSharePreference().getBoolean("enable_permcheck_inload", true)) {
                String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                if (LocationUtils.isLocationServiceStart(context)
                        && LocationUtils.checkPermissions(context,
                        permissions)) {
                    this.isHasPermission = true;
                    LocateLogUtil.log2Logan("LocationLoader::isHasPermission");
                } else {
                    this.isHasPermission = false;

                    LocateLogUtil.log2Logan("locatesdk" + " no permision of coarse and fine_location");
                    SnifferErrorProvider.appendError("location service close no perm", 1);
                    // Without permission or location service, a null result is delivered from a
                    // pool thread instead of a fix.
                    LocateThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            deliverLocationResult(null);
                            snifferReport(null);
                            LocationUtils.recordHolderHasSignal(null);
                        }
                    });
                    LogUtils.d("LocationLoader Location service close no perm");
                    // Non-Instant strategies end here without registering with the locator;
                    // Instant strategies still register after the null result.
                    if (!(mAdopter instanceof Instant)) {
                        return;
                    }

                }
            } else {
                LocateLogUtil.log2Logan("LocationLoader" + "::" + "!enablePermCheck");
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        // Set before the posted task, so first-point latency and the GPS wait both count from this
        // moment.
        startLoadingTime = SystemClock.elapsedRealtime();

        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogGpsAndGearsPoint.getInstance().setLoaderStartTime(System.currentTimeMillis(), mBizName);
                logLoaderFirstPoint.setLoaderStartTime(System.currentTimeMillis(), mBizName);

                StatusManager.getInstance().addLocationPurpose(mAdopter.getLocationPurpose());
                LogUtils.d("LocationLoader Locate Strategy " + (mAdopter == null ? "null" : mAdopter.getClass().getSimpleName()));
                if (mAdopter instanceof Instant) {
                    loaderHandler.sendEmptyMessage(MSG_START_SCAN_WIFI);
                } else if (mAdopter instanceof Newest) {
                    ((Newest) mAdopter).updateLoadTime();
                }

                if (isGearsNeedBearingForce) {
                    GearsHeadingForceAppender.getInstance().start();
                }
                if (isPreventShakingForce && PreventShakingConfig.getInstance(context).isAllowPreventShaking(mBizName)) {
                    PreventShakingAppender.getInstance().start(LocationLoader.this);
                }

                if (mAdopter.isGpsMinDataTakeEffect()) {
                    GpsMinDataStrategy.getInstance().setGpsMinData(LocationLoader.this, mAdopter.getGpsTimeGap(), mAdopter.getGpsDistanceGap());
                }

                LogUtils.d("gpsTimeGap = " + mAdopter.getGpsTimeGap() + " gpsDistanceGap = " + mAdopter.getGpsDistanceGap());
                LogUtils.d("adopter.getBusinessId: " + ((BaseLocationStrategy) mAdopter).getBusinessId());
                LocateLogUtil.log2Logan(" LocationLoader onStartLoading " + "adopter=" + mAdopter.getName());

                // Registers for fixes, forces an immediate request, and stamps the time that
                // isOutScopeLocation throttles against.
                masterLocator.addListener(LocationLoader.this, false, isUseGps);
                masterLocator.forceRequest();
                forceRequestTimestamp = System.currentTimeMillis();
                LocateLogUtil.log2Logan("locationloader" + "::" + "forRequest:" + mBizName);

                // Timer strategies tick right away, and only if no tick is pending; other
                // strategies arm the timeout instead.
                if (mAdopter instanceof Timer) {
                    if (!loaderHandler.hasMessages(MSG_INTERVAL_DELIVER)) {
                        loaderHandler.sendEmptyMessage(MSG_INTERVAL_DELIVER);
                    }
                } else {
                    if (!loaderHandler.hasMessages(MSG_SECOND_WAITING_TIMEOUT)) {
                        LogUtils.d("LocationLoader startLoading and send Message " + loaderHandler.toString());
                        LogUtils.d("adopter LocationTimeout :" + mAdopter.getLocationTimeout());
                        loaderHandler.sendEmptyMessageDelayed(MSG_SECOND_WAITING_TIMEOUT, mAdopter.getLocationTimeout());
                    }
                }

                // A wait of 0 disables holding back non-GPS fixes and the first-fix message.
                final long gpsFixFirstTimeWait = mAdopter.getGpsFixFirstWait();
                if (!loaderHandler.hasMessages(MSG_GPS_FIX_FIRST_TIME) && gpsFixFirstTimeWait != 0) {
                    LogUtils.d("LocationLoader gps fix first time: " + gpsFixFirstTimeWait);
                    loaderHandler.sendEmptyMessageDelayed(MSG_GPS_FIX_FIRST_TIME, gpsFixFirstTimeWait);
                }
            }
        });
    }

    /**
     * Stop path: posts unregistering, removal of messages, statistics and shutdown of the
     * appenders to FakeMainThread.
     */
    @Override
    protected void onChildStopLoading() {
        super.onChildStopLoading();
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("onStopLoading");
                StatusManager.getInstance().removeLocationPurpose(mAdopter.getLocationPurpose());
                if (OfflineProvider.getOfflineSeek() != null) {
                    // Passes the last correct fix, which may be null, to the offline seeker when
                    // one exists.
                    OfflineProvider.getOfflineSeek().updateOfflineStartLocation(offlineStartLocation);

                    LogUtils.d("LocationLoader onStopLoading()时：OfflineSeekProvider.getOfflineSeek()！=null" + " & offlineStartLocation=" + offlineStartLocation);
                } else {
                    LogUtils.d("LocationLoader onStopLoading()时：OfflineSeekProvider.getOfflineSeek()=null ");
                }
                LocateLogUtil.log2Logan("LocationLoader" + "::" + "onStopLoading" + "::" + "adopter=" + mAdopter.getName());

                masterLocator.removeListener(LocationLoader.this);
                loaderHandler.removeMessages(MSG_SECOND_WAITING_TIMEOUT);
                if (mAdopter instanceof Instant) {
                    loaderHandler.removeMessages(MSG_START_SCAN_WIFI);
                }

                long deliverInterval = 0;
                if (mAdopter instanceof Timer) {
                    deliverInterval = mAdopter.getDeliverInterval();
                }
                if (cachedLocation != null) {
                    if ("mars".equals(cachedLocation.getProvider())) {
                        LogGpsAndGearsPoint.getInstance().reportLocation("loader_stopped_cached_gps", mBizName, cachedLocation, deliverInterval);
                    } else if ("gears".equals(cachedLocation.getProvider())) {
                        LogGpsAndGearsPoint.getInstance().reportLocation("loader_stopped_cached_gears", mBizName, cachedLocation, deliverInterval);
                    }
                }

                // Timer strategies drop their cache and tick, so a later start does not re-deliver
                // an old fix.
                if (mAdopter instanceof Timer) {
                    cachedLocation = null;
                    loaderHandler.removeMessages(MSG_INTERVAL_DELIVER);
                }
                if (mAdopter.getGpsFixFirstWait() != 0) {
                    loaderHandler.removeMessages(MSG_GPS_FIX_FIRST_TIME);
                }

                if (isGearsNeedBearingForce) {
                    GearsHeadingForceAppender.getInstance().stop();
                }

                GpsMinDataStrategy.getInstance().loaderClose(LocationLoader.this);
                pointCount = 0;

                if (isPreventShakingForce && PreventShakingConfig.getInstance(context).isAllowPreventShaking(mBizName)) {
                    PreventShakingAppender.getInstance().stop(LocationLoader.this);
                }
                logPointCloud.report();
                logLoaderFirstPoint.report();
            }
        });

        // Cleared at once rather than in the posted task, so any delivery posted after this point
        // goes to the main thread until the next start.
        mDispatchWorker = null;
        startLoadingTime = 0;
    }

    /**
     * 处理定位原数据
     *
     * @param origin 原始数据
     */
    @Override
    public boolean onLocationGot(final LocationInfo origin) {
        // Entry point for each fix from the locator. It returns true when the info is null, when
        // it fails adopt, when its provider is rejected, when it is held for GPS, or when the
        // strategy is an Instant; otherwise it returns false. A null info returns early, but an
        // info with a null location still goes on to adopt.
        LogUtils.d("LocationLoader onLocationGot");
        if (origin == null) {
            LogUtils.d("LocationLoader location is null and ts :" + SystemClock.elapsedRealtime());
            return true;
        } else if (origin.location == null) {
            LogUtils.d("LocationLoader onLocationGot location is null");
        } else {
            Bundle bundle = origin.location.getExtras();
            LogUtils.d("LocationLoader  locationInfo from = " + (bundle == null ? null : bundle.get("from")));
        }
        if (origin.location != null) {
            long deliverInterval = 0;
            if (mAdopter instanceof Timer) {
                deliverInterval = mAdopter.getDeliverInterval();
            }

            if ("mars".equals(origin.location.getProvider())) {
                LogGpsAndGearsPoint.getInstance().reportLocation("loader_receive_gps", mBizName, origin.location, deliverInterval);
            } else if ("gears".equals(origin.location.getProvider())) {
                LogGpsAndGearsPoint.getInstance().reportLocation("loader_receive_gears", mBizName, origin.location, deliverInterval);
            }
            logLoaderFirstPoint.recordFirstLocation(origin.location);
        }

        // Logs how long the point waited between being obtained and reaching this loader.
        LocateLogUtil.log2Logan("LocationLoader" + "::" + "onLocationGot" + " point gap=" + (SystemClock.elapsedRealtime() - origin.locationGotTime));

        if (mAdopter.adopt(origin)) {
            if (mAdopter instanceof Timer) {
                // The first Timer fix is delivered at once, unless its provider is rejected, and
                // the interval tick is pushed back.
                if (deliverLocation == null) {
                    LogUtils.d("no wait first time accurate success");
                    if (isNotMatch(origin)) return true;
                    sendOutResult(origin.location, origin.location);
                    restartIntervalDeliver();
                }

                // When the base-class timerFistGPSDeliver check passes, this fix is also delivered
                // immediately, outside the interval.
                if (timerFistGPSDeliver(origin.location)) {
                    sendOutResult(origin.location, origin.location);
                }

                if (isNotMatch(origin)) return true;
                // Otherwise the fix only refreshes the cache, and the next interval tick delivers
                // it.
                cachedLocation = origin.location;
            } else {
                final long gpsFixFirstTimeWait = mAdopter.getGpsFixFirstWait();

                // A valid fix is cached; an invalid one is delivered right away, so listeners
                // still hear about the failure.
                if (LocationUtils.isValidLatLon(origin.location)) {
                    LogUtils.d("LocationLoader onLocationGot update cache");
                    cachedLocation = origin.location;
                } else {
                    LogUtils.d("LocationLoader onLocationGot update error");
                    sendOutResult(origin.location, origin.location);
                }

                // Holds back non-"mars" fixes until the first delivery or the GPS wait ends.
                // Example: wait 3000, 1200 ms since start, a "gears" fix arrives and is only
                // cached. MSG_GPS_FIX_FIRST_TIME or a later GPS fix then delivers it.
                if (deliverLocation == null && SystemClock.elapsedRealtime() - startLoadingTime < gpsFixFirstTimeWait) {
                    if (origin.location != null && !"mars".equals(origin.location.getProvider())) {
                        LogUtils.d("wait for first gps fix");
                        LocateLogUtil.log2Logan(" locationloader" + "::" + "return because wait gps gpsFixFirstWait=" + gpsFixFirstTimeWait);
                        return true;
                    }
                }

                LogUtils.d("no wait");
                if (LocationUtils.isValidLatLon(origin.location)) {
                    LogUtils.d("LocationLoader no wait");
                    sendOutResult(origin.location, origin.location);
                }
            }
        } else {
            //not pass adoptor
            LocateLogUtil.log2Logan("locationloader" + ":" + "pointer not pass adptor");
            return true;
        }

        if (mAdopter instanceof Instant) {
            return true;
        }

        return false;
    }

    /**
     * Drops results once the loader is stopped; exceptions from listeners are caught and counted
     * as delivery errors rather than propagated.
     */
    @Override
    public void deliverResult(Location data) {
        if (!isStarted()) return;

        try {
            LogUtils.showLocation("LocationLoader deliver result: ", data, context);

            super.deliverResult(data);

            SnifferPreProcessReport.snifferSuccess(
                    new SnifferReporter.SnifferModel("_sniffer_module_location_count", mBizName + "_type_loader_count"));
        } catch (Throwable e) {
            SnifferPreProcessReport.snifferError(
                    new SnifferReporter.SnifferModel("MODULE_DELIVER_RESULT", mBizName + "_error"));
            LogUtils.log(LocationLoader.class, e);
        }
    }

}
