/*
 * A lazily created singleton that reads its settings from the registered MtLocationService, builds
 * two locators on MainExecutor, caches each location they report and passes it to registered
 * listeners. Every requestLocationUpdates and requestSingleUpdate overload ends in one posted task
 * that wraps the callback in a LocationListener and stores it in an insertion-ordered map.
 * addListener and removeListener start and stop the locators as that map fills and empties. The
 * locating flag records whether MarsLocator is running, which only listeners asking for the GPS or
 * BOTH provider need. A ReportScheduler also logs app info on a repeating timer, and an offline
 * data download may start once during construction.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.defination.Config;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.locator.GearsLocator2;
import com.meituan.mars.android.libmain.locator.Locator;
import com.meituan.mars.android.libmain.locator.MarsLocator;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.offline.OfflineDownloader;
import com.meituan.mars.android.libmain.offline.OfflineLocator;
import com.meituan.mars.android.libmain.provider.AppInfoReporter;
import com.meituan.mars.android.libmain.provider.CellInfoProvider;
import com.meituan.mars.android.libmain.provider.DeviceIdProvider;
import com.meituan.mars.android.libmain.provider.HeadingSensor;
import com.meituan.mars.android.libmain.provider.LocationEnvironment;
import com.meituan.mars.android.libmain.provider.LocationRecord;
import com.meituan.mars.android.libmain.updater.PreferenceStore;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.MainExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * LocationManager
 */
public class MtLocationManager {
    private static final String TAG = "MtLocationManager ";
    private static MtLocationManager instance;
    private Context context;

    private ReportScheduler reportScheduler;
    private static MtLocationService service;
    /**
     * Static, so when destroy is followed by a new getInstance, the scheduler already created is
     * reused rather than built again.
     */
    private static LocatorScheduler locatorScheduler;
    /**
     * Filled inside the task the constructor posts, not in the constructor itself, so it can still
     * be empty when first read. destroy sets it to null, and the start, stop and init helpers all
     * check for that.
     */
    private List<Locator> locators = new ArrayList<>();
    /**
     * Maps each caller's callback to the LocationListener that wraps it, and LinkedHashMap keeps
     * dispatch in registration order. It stays null when the constructor returns early, which
     * turns every later request into a logged no-op.
     */
    private volatile LinkedHashMap<ILocationChangeListener, LocationListener> listeners;
    /**
     * Static so the static getLocationByProvider can read it; each new manager replaces it with an
     * empty cache.
     */
    private static LocationCache locationCache;
    /**
     * True while addListener has started MarsLocator; set back to false when the map empties or no
     * GPS/BOTH listener remains.
     */
    private boolean locating = false;

    /**
     * Needs MtLocationService.Builder.build() to have run first. With no registered service or a
     * null context it returns after creating only the report scheduler, so listeners and
     * locationCache stay null.
     */
    private MtLocationManager() {
        reportScheduler = new ReportScheduler();
        LogUtils.d("MtLocationManager constructor");
        if (MtLocationManager.service == null) {
            LogUtils.d("MtLocationManager MtLocationService is null");
            return;
        }
        LogUtils.d("MtLocationManager after service");
        final Context finalContext = MtLocationManager.service.getContext();
        if (finalContext == null) {
            LogUtils.d("MtLocationManager context is null");
            return;
        }
        LogUtils.d("MtLocationManager after finalContext");
        context = finalContext;
        LocationEnvironment.init(context);

        locationCache = new LocationCache();
        LogUtils.d("MtLocationManager after create locationCache");
        listeners = new LinkedHashMap<>();

        // Locator setup is posted to MainExecutor instead of running on the calling thread. A
        // failure creating the LocatorScheduler is only logged, and the rest of the setup still
        // runs.
        MainExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (locatorScheduler == null) {
                        locatorScheduler = new LocatorScheduler();
                        locatorScheduler.init(context, service.getNetworkRequester());
                    }
                } catch (Exception e) {
                    LogUtils.log(MtLocationManager.class, e);
                }

                HeadingSensor.getInstance().setEnabled(service.isNeedHeadingWhenLocate());
                LogUtils.d("MtLocationManager before create hashMap");
                GearsLocator2 gearsLocator = new GearsLocator2(finalContext, MtLocationManager.this);
                final MarsLocator marsLocator = new MarsLocator(finalContext, MtLocationManager.this,
                        service.getAuthKey());
                // Gears is added before Mars, but startLocate and stopLocate find MarsLocator by
                // its type, so they do not rely on this order.
                locators.add(gearsLocator);
                locators.add(marsLocator);
                // The first app-info report is due 10 seconds after this call.
                reportScheduler.startReporting();

                startOfflineDownload();
            }
        });
    }


    /**
     * @return MtLocationManager
     */
    public static synchronized MtLocationManager getInstance() {
        // Synchronized, so concurrent first calls build only one instance. The instance is then
        // reused until destroy clears it, so a service registered later is not read by an existing
        // manager's constructor.
        if (instance == null) {
            instance = new MtLocationManager();
        }
        return instance;
    }

    /**
     * MtLocationService
     *
     * @return MtLocationService
     */
    public static MtLocationService getService() {
        return service;
    }

    public static void setLocationService(MtLocationService locationService) {
        // build() calls this, and it must happen before the first getInstance for the constructor
        // to find a service.
        MtLocationManager.service = locationService;
    }

    /**
     * destroy
     */
    public void destroy() {
        // Teardown is posted to MainExecutor. It clears the listener map, destroys and drops every
        // locator, and cancels the pending report. Clearing instance makes the next getInstance
        // build a new manager.
        MainExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("MtLocationManager destroy");
                if (listeners != null) {
                    listeners.clear();
                }
                if (locators != null && locators.size() != 0) {
                    for (Locator locator : locators) {
                        locator.onDestroy();
                    }
                    locators.clear();
                    locators = null;
                }
                reportScheduler.stopReporting();
                instance = null;
            }
        });
    }

    /**
     * onLocationGot
     *
     * @param location location
     */
    public void onLocationGot(MtLocation location) {
        // The locators call this, since each receives this manager in its constructor. The fix is
        // cached first so getLocationByProvider can see it, then handed to each registered
        // LocationListener in registration order. Unlike the request methods, this runs on the
        // caller's thread.
        LogUtils.d("MtLocationManager onLocationGot");
        locationCache.updateCache(location);

        if (listeners == null || listeners.size() == 0) {
            return;
        }

        for (ILocationChangeListener listener : listeners.keySet()) {
            LocationListener locationListener = listeners.get(listener);
            locationListener.onLocationGot(location);
        }
    }

    /**
     * removeUpdates
     *
     * @param listener listener
     */
    public void removeUpdates(final ILocationChangeListener listener) {
        // An unknown callback is ignored. A known one is stopped and removed, which may stop some
        // or all locators.
        MainExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (listeners == null || listeners.isEmpty()) {
                    LogUtils.d("MtLocationManager map is empty");
                } else if (listeners.containsKey(listener)) {
                    removeListener(listener);
                    LogUtils.d("MtLocationManager listener has been removed");
                }
            }
        });
    }

    /**
     * requestLocationUpdates
     *
     * @param provider     provider
     * @param minTime      minTime
     * @param minDistance  minDistance
     * @param listener     listener
     */
    public void requestLocationUpdates(String provider,
                                       long minTime,
                                       int minDistance,
                                       final ILocationChangeListener listener) {
        requestLocationUpdates(provider, minTime, minDistance, listener, null);
    }

    /**
     * requestSingleUpdate
     *
     * @param provider provider
     * @param listener listener
     */
    public void requestSingleUpdate(String provider, final ILocationChangeListener listener) {
        requestSingleUpdate(provider, listener, null);
    }

    private void startOfflineDownload() {
        // Runs only when the stored "useOffline" preference is true and no offline lookup is in
        // progress. The downloader receives the CRC of the first cell record, or null when there
        // are no records, plus the device id; an empty device id means nothing is downloaded.
        if (PreferenceStore.getPreferences(context).getBoolean("useOffline", false)) {
            if (OfflineLocator.getInstance(context).isSeeking()) {
                LogUtils.d("MtLocationManager offline seeking,stop downloading");
                return;
            }

            List<LocationRecord> records = CellInfoProvider.getInstance(context).getRecords();
            String crc = null;
            if (records != null && records.size() != 0) {
                crc = records.get(0).crc;
            }
            String device = new DeviceIdProvider(context).getDeviceId(0);
            if (!TextUtils.isEmpty(device)) {
                LogUtils.d("MtLocationManager  device is: " + device);
                OfflineDownloader.getInstance(context).download(getService().getNetworkRequester(), device, crc);
            }
        }
    }

    private void initLocators() {
        // Called after every registration, so init runs on each non-null locator every time a
        // listener is added.
        if (locators == null) {
            LogUtils.d("MtLocationManager initLocators locators null");
            return;
        }
        for (Locator locator : locators) {
            if (locator != null) {
                locator.init();
            }
        }
    }

    /**
     * requestLocationUpdates
     *
     * @param provider     provider
     * @param minTime      minTime
     * @param minDistance  minDistance
     * @param listener     listener
     * @param requestParam requestParam
     */
    public void requestLocationUpdates(String provider,
                                       long minTime,
                                       int minDistance,
                                       ILocationChangeListener listener,
                                       Config requestParam) {
        requestLocationUpdates(provider, minTime, minDistance, listener, requestParam, null);
    }

    /**
     * requestSingleUpdate
     *
     * @param provider provider
     * @param listener listener
     * @param looper   looper
     */
    public void requestSingleUpdate(String provider, final ILocationChangeListener listener, Looper looper) {
        requestSingleUpdate(provider, listener, null, looper);
    }

    private void stopLocate(boolean onlyMars) {
        if (locators == null) {
            LogUtils.d("MtLocationManager stopLocate locators null");
            return;
        }
        // With onlyMars true, only the first MarsLocator is stopped, so GearsLocator2 keeps
        // serving the remaining non-GPS listeners. Otherwise every locator is stopped.
        if (onlyMars) {
            for (Locator locator : locators) {
                if(locator instanceof MarsLocator){
                    locator.onStop();
                    break;
                }
            }
        } else {
            for (Locator locator : locators) {
                locator.onStop();
            }
        }

    }

    /**
     * requestLocationUpdates
     *
     * @param provider     provider
     * @param minTime      minTime
     * @param minDistance  minDistance
     * @param listener     listener
     * @param requestParam requestParam
     * @param looper       looper
     */
    public void requestLocationUpdates(final String provider,
                                       final long minTime,
                                       final int minDistance,
                                       final ILocationChangeListener listener,
                                       final Config requestParam,
                                       final Looper looper) {
        // All public request overloads end here. An existing registration for the same callback is
        // removed first, so asking again replaces its parameters. If that was the only listener,
        // the map briefly empties and all locators stop, then addListener restarts them. The new
        // listener is stored, which may start the locators, before its own start runs, and
        // initLocators runs last.
        MainExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (listeners == null) {
                    LogUtils.d("MtLocationManager requestLocationUpdates hashMap is null");
                    return;
                }
                if (listeners.containsKey(listener)) {
                    removeListener(listener);
                    LogUtils.d("MtLocationManager update listener");
                } else {
                    LogUtils.d("MtLocationManager add new listener");
                }
                final LocationListener locationListener = new LocationListener(context, provider, minTime, minDistance, requestParam, listener, looper);
                addListener(locationListener, listener);
                locationListener.start();
                initLocators();
            }
        });
    }

    /**
     * requestSingleUpdate
     *
     * @param provider     provider
     * @param listener     listener
     * @param requestParam requestParam
     * @param looper       looper
     */
    public void requestSingleUpdate(String provider, ILocationChangeListener listener, Config requestParam, Looper looper) {
        // Passes minTime and minDistance of 0 down the same path that continuous updates use.
        requestLocationUpdates(provider, 0, 0, listener, requestParam, looper);
    }

    /**
     * getLocationByProvider
     *
     * @param provider provider
     * @return cached location for the provider, the best one for any other provider
     */
    static MtLocation getLocationByProvider(String provider) {
        // Static: it reads the current manager's cache, and an empty provider gives null. For
        // example, "mars" (GPS) returns the last Mars fix, while "all" (ALL/BOTH) and any unknown
        // name fall to default and return bestLocation.
        if (TextUtils.isEmpty(provider)) {
            return null;
        }

        switch (provider) {
            case MtLocationService.GEARS:
                return locationCache.gearsLocation;

            case MtLocationService.GPS:
                return locationCache.marsLocation;

            case MtLocationService.NETWORK:
                return locationCache.networkLocation;

            default:
                return locationCache.bestLocation;
        }
    }

    private void addListener(LocationListener locationListener, ILocationChangeListener listener) {
        // Returns silently when either argument is null or the map was never created.
        if (locationListener == null || listener == null || listeners == null) {
            LogUtils.d("MtLocationManager listener to be added is null");
            return;
        }
        // Read before put, so the first listener alone decides whether Mars starts. Example: a
        // first NETWORK listener calls startLocate(false), which starts only GearsLocator2, and
        // locating stays false. A later GPS listener then takes the second branch:
        // startLocate(true) calls onStart on every locator and sets locating.
        boolean isOriginalEmpty = listeners.isEmpty();
        String provider = locationListener.getProvider();
        // True for GPS or BOTH. BOTH and ALL share the value "all".
        boolean providerBoth = MtLocationService.GPS.equals(provider)
                    //noinspection deprecation
                    || MtLocationService.BOTH.equals(provider);
        listeners.put(listener, locationListener);

        if(isOriginalEmpty) {
            LogUtils.d("MtLocationManager isOriginalEmpty true "
                            +"startLocate" );
            startLocate(providerBoth);
            locating = providerBoth;
        }else if(!locating){
            if(providerBoth){
                startLocate(true);
                locating = true;
            }
        }

    }

    private void removeListener(ILocationChangeListener listener) {
        if (listener == null) {
            LogUtils.d("MtLocationManager listener to be removed is null");
            return;
        }
        if (listeners == null || listeners.size() == 0) {
            LogUtils.d("MtLocationManager hashMap null or size is 0");
            return;
        }

        LocationListener location = listeners.get(listener);
        location.stop();
        listeners.remove(listener);
        // Removing the last listener stops every locator. Otherwise, if Mars is running, the
        // remaining listeners are scanned and only MarsLocator stops when none still asks for GPS
        // or BOTH. Example: removing the only GPS listener while a NETWORK one remains stops Mars
        // and keeps GearsLocator2.
        if(listeners.isEmpty()){
            LogUtils.d("MtLocationManager isAlreadyEmpty true "
                    +"stopLocate" );
            stopLocate(false);
            locating = false;
        }else if(locating){
            boolean leftMars = false;
            for (ILocationChangeListener key : listeners.keySet()) {
                LocationListener locationListener = listeners.get(key);
                if(locationListener == null){
                    continue;
                }
                String provider = locationListener.getProvider();
                if(MtLocationService.GPS.equals(provider)
                        //noinspection deprecation
                        || MtLocationService.BOTH.equals(provider)){
                    leftMars = true;
                    break;
                }
            }

            if(!leftMars){
                stopLocate(true);
                locating = false;
            }
        }
    }

    private void startLocate(boolean withMars) {
        if (locators == null) {
            LogUtils.d("MtLocationManager startLocate locators null");
            return;
        }
        // Callers record the choice made here in locating, so that stopLocate(true) later knows
        // whether Mars has to be stopped.
        if (withMars) {
            for (Locator locator : locators) {
                locator.onStart();
            }
        } else {
            // everything except the mars locator
            for (Locator locator : locators) {
                if (locator instanceof MarsLocator) {
                    continue;
                }
                locator.onStart();
            }
        }
    }


    /**
     * A self-rescheduling chain on the looper that MainExecutor exposes. Each handled message
     * posts the next one, so removing the pending message in stopReporting ends the chain.
     */
    static class ReportScheduler {
        private static final int MSG_REPORT_APP_INFO = 0;
        ReportHandler handler;

        public void startReporting() {
            handler = new ReportHandler(MainExecutor.getInstance().getLooper());
            handler.sendEmptyMessageDelayed(MSG_REPORT_APP_INFO, 1000 * 10);
        }

        public void stopReporting() {
            if (handler == null) {
                return;
            }
            handler.removeMessages(MSG_REPORT_APP_INFO);
        }

        /**
         * A static nested class, so the handler holds no reference to an outer instance.
         */
        private static class ReportHandler extends Handler {

            public ReportHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REPORT_APP_INFO) {
                    JSONObject appInfo = null;
                    // When reporting is enabled, the next report follows after getReportInterval
                    // seconds (60 becomes 60000 ms), and a collection failure is only logged
                    // before the chain reschedules. When it is disabled, the handler checks again
                    // every 1000*60*30 ms, which is 30 minutes, so turning reporting on takes
                    // effect at the next check.
                    if (AppInfoReporter.isReportEnabled()) {
                        try {
                            appInfo = AppInfoReporter.collectAppInfo();
                        } catch (Exception e) {
                            LogUtils.d(TAG + e.getMessage());
                        }
                        if (appInfo != null) {
                            Alog.log(TAG, appInfo.toString());
                        }
                        long duration = AppInfoReporter.getReportInterval();
                        sendEmptyMessageDelayed(MSG_REPORT_APP_INFO, duration * 1000L);
                    } else {
                        sendEmptyMessageDelayed(MSG_REPORT_APP_INFO, 1000 * 60 * 30);
                        LogUtils.d(TAG + " ENABLE_REPORT_APP_INFO is false");
                    }
                }
            }
        }
    }

    /**
     * Holds the last good fix for each provider plus the best fix overall. onLocationGot writes it
     * and getLocationByProvider reads it.
     */
    class LocationCache {
        MtLocation gearsLocation;
        MtLocation marsLocation;
        MtLocation networkLocation;
        MtLocation bestLocation;

        /**
         * updateCache
         *
         * @param srcLocation srcLocation
         */
        void updateCache(MtLocation srcLocation) {
            // Only fixes with status code 0 are cached; a null location or any other status leaves
            // the cache unchanged.
            if (srcLocation == null || srcLocation.getStatusCode() != 0) {
                return;
            }
            String provider = srcLocation.getProvider();
            // A switch on a null String throws NullPointerException, so the provider must be
            // non-null. A fix from an unknown provider fills no per-provider slot but can still
            // become bestLocation.
            switch (provider) {
                case MtLocationService.GEARS:
                    gearsLocation = srcLocation;
                    break;
                case MtLocationService.GPS:
                    marsLocation = srcLocation;
                    break;
                case MtLocationService.NETWORK:
                    networkLocation = srcLocation;
                    break;
                default:
                    break;
            }

            //如果本次location更准，则取此次定位结果，否则取上次
            if (LocationUtils.isBetterMtLocation(srcLocation, bestLocation)) {
                bestLocation = srcLocation;
                LogUtils.d("MtLocationManager update cache better location is updated");
            }
        }
    }
}
