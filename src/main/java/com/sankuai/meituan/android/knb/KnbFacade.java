/*
 * Holds process-wide static configuration for the web module and exposes it through static
 * getters. Every init overload funnels into setup, which stores the rules, config, adapter, host
 * info and report type, then wires caching, reporting, switches and threading; after that
 * TitansBootstrap is started and, for some overloads, a SharkManager provider is set. Until an
 * init runs, the getters fall back to defaults: no url whitelist match, a 25000 timeout and report
 * type -1. The initializer is resolved lazily through ServiceLoader unless one was set explicitly.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dianping.monitor.impl.MonitorCenter;
import com.dianping.nvnetwork.NetworkClient;
import com.dianping.titans.TitansEnv;
import com.dianping.titans.shark.SharkManager;
import com.dianping.titans.utils.ReportHelper;
import com.dianping.titansadapter.DefaultTitansAdapter;
import com.dianping.titansadapter.TitansBootstrap;
import com.sankuai.meituan.android.knb.impl.DefaultNetworkConfig;
import com.sankuai.meituan.android.knb.impl.UrlSchemeConfig;
import com.sankuai.meituan.android.knb.listener.UrlFilter;
import com.sankuai.meituan.android.knb.monitor.KnbMonitorReporter;
import com.sankuai.meituan.android.knb.resource.LocalIdCacheLoader;
import com.sankuai.meituan.android.knb.util.AppEnvironment;
import com.sankuai.meituan.android.knb.util.UriUtils;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Knb facade providing public APIs to set up model.
 *
 * @see #init(Context, UrlRules, KnbConfig, DefaultTitansAdapter, String, int, HostInfo)
 */
public final class KnbFacade {

    /**
     * Either set explicitly through setInitializer or filled lazily by getInitializer.
     */
    private static Initializer initializer;

    private static UrlRules urlRules;

    private static KnbConfig knbConfig;

    private static CloseListener closeListener;

    private static HostInfo hostInfo;

    private static DefaultTitansAdapter adapter;

    private static boolean debuggable;

    /**
     * Set before the ServiceLoader lookup, so a lookup that found nothing is not repeated on later
     * calls; volatile so the flag written by one thread is seen by others.
     */
    private static volatile boolean serviceLookupDone;

    /**
     * Stays -1 until setup runs; afterwards it holds the report type after any 0 remapping done by
     * the calling init.
     */
    private static int reportType = -1;

    private static UrlFilter urlFilter;

    public static String extraInfo;

    public static void setUrlFilter(UrlFilter urlFilter) {
        KnbFacade.urlFilter = urlFilter;
    }

    public interface CloseListener {

        void close();
    }

    /**
     * <p>
     * App information required by Knb.
     * </p>
     */
    public interface HostInfo extends TitansEnv.AppInfo {

        String getChannel();

        String getSession();

        String getToken();

        String getUserId();

        String getCityId2();

        String getLocation();

        String getDeviceId();

        String getAppKey();

        String getAppVersion();

        String DEFAULT_HOME_URL = "sampleapp://www.sampleapp.example/web";
    }

    /**
     * <p>
     * Url-related configuration.
     * </p>
     */
    public interface UrlRules {

        /**
         * Url whitelist.
         */
        @NonNull
        Set<String> getUrlWhiteList();

        /**
         * Scheme whitelist.
         */
        @NonNull
        Set<String> getSchemeWhiteList();

        /**
         * Url black list.
         */
        @Deprecated
        Set<String> getBlackList();
    }

    public interface KnbConfig {

        int DEFAULT_TIMEOUT = 25000;

        boolean isEnabled();

        int getTimeout();
    }

    /**
     * Init KNBWeb module; a report type of 0 is replaced by 1.
     *
     * @param urlRules  url-related rules
     * @param knbConfig Knb configuration
     * @param adapter   Titans adapter
     * @param cacheDir  cache directory name
     * @param host      information about host
     */
    @Deprecated
    public static void initLegacy(@NonNull Context context, @NonNull UrlRules urlRules,
                                  @NonNull KnbConfig knbConfig, @NonNull DefaultTitansAdapter adapter,
                                  @NonNull String cacheDir, int env, HostInfo host) {
        // A report type of 0 becomes 1 here: for example, env 0 is stored, sent to KnbMonitor and
        // passed to MonitorCenter as 1. setup runs before TitansBootstrap.initLegacy is called.
        setup(context, urlRules, knbConfig, adapter, env == 0 ? 1 : env, host);
        TitansBootstrap.initLegacy(context.getApplicationContext(), cacheDir, adapter);
    }

    private static void setup(@NonNull Context context, @NonNull UrlRules urlRules,
                              @NonNull KnbConfig knbConfig, @NonNull DefaultTitansAdapter adapter, int env, HostInfo host) {
        KnbFacade.urlRules = urlRules;
        KnbFacade.knbConfig = knbConfig;
        KnbFacade.adapter = adapter;
        KnbFacade.hostInfo = host;
        KnbFacade.reportType = env;
        // Reads the hostInfo field assigned just above, so the field assignments have to come
        // first.
        TitansEnv.setHostInfo(hostInfo);
        // The localId loader is registered before CacheManager.init runs.
        com.dianping.titans.cache.CacheManager.registerLoader("localId", new LocalIdCacheLoader());
        com.dianping.titans.cache.CacheManager.init(context);

        // 初始化上报
        com.sankuai.meituan.android.knb.monitor.KnbMonitor.setSampleRate(env);
        // The reporter is built from the application context rather than the passed context.
        ReportHelper.setReporter(new KnbMonitorReporter(context.getApplicationContext()));
        AppEnvironment.init(context);
        AppEnvironment.prepare();

        KnbSwitches.init(context);
        MonitorCenter.getInstance(context.getApplicationContext(), env, null).setMode(1);
        ThreadManager.getInstance().setApplication(context);
    }

    /**
     * Init KNBWeb module; a report type of 0 is replaced by 10.
     */
    public static void init(@NonNull Context context, @NonNull UrlRules urlRules,
                            @NonNull KnbConfig knbConfig, @NonNull DefaultTitansAdapter adapter,
                            @NonNull String cacheDir, int reportType, HostInfo hostInfo) {
        // For example, reportType 0 is stored and reported as 10, while reportType 3 stays 3.
        setup(context, urlRules, knbConfig, adapter, reportType == 0 ? 10 : reportType, hostInfo);
        TitansBootstrap.init(context.getApplicationContext(), cacheDir, adapter);
    }

    public static void init(@NonNull Context context, @NonNull DefaultTitansAdapter adapter,
                            @NonNull String cacheDir, int reportType, HostInfo hostInfo) {
        // Supplies the default UrlSchemeConfig and DefaultNetworkConfig, then follows the full
        // init path, including the 0 to 10 remap.
        KnbFacade.init(context, new UrlSchemeConfig(), new DefaultNetworkConfig(), adapter, cacheDir,
                reportType, hostInfo);
    }

    /**
     * Init KNBWeb module and register the shark provider.
     *
     * @param context    the application context
     * @param urlRules   url-related rules
     * @param knbConfig  the base config settings
     * @param adapter    Titans adapter
     * @param cacheDir   the cache dir name
     * @param reportType the report type
     * @param host       the host info of the product
     */
    public static void init(@NonNull Context context, @NonNull UrlRules urlRules,
                            @NonNull KnbConfig knbConfig, @NonNull DefaultTitansAdapter adapter,
                            @NonNull String cacheDir, int reportType, HostInfo host, SharkManager.Provider config) {
        init(context, urlRules, knbConfig, adapter, cacheDir, reportType, host);
        // The provider is set only after full initialization and TitansBootstrap.init have
        // finished.
        com.dianping.titans.shark.SharkManager.setProvider(config);
    }

    public static void init(@NonNull Context context, @NonNull DefaultTitansAdapter adapter,
                            @NonNull String cacheDir, int reportType, HostInfo hostInfo, SharkManager.Provider config) {
        init(context, adapter, cacheDir, reportType, hostInfo);
        // Same ordering as the overload above, but with the default url rules and config.
        com.dianping.titans.shark.SharkManager.setProvider(config);
    }

    @Deprecated
    public static void init(@NonNull Context context, @NonNull UrlRules urlRules,
                            @NonNull KnbConfig knbConfig, @NonNull DefaultTitansAdapter adapter,
                            @NonNull String cacheDir, int reportType, HostInfo hostInfo,
                            NetworkClient networkClient) {
        // Goes through initLegacy, so a report type of 0 becomes 1 rather than 10; the network
        // client is wrapped in a CallFactoryProvider before being set as the provider.
        initLegacy(context, urlRules, knbConfig, adapter, cacheDir, reportType, hostInfo);
        com.dianping.titans.shark.SharkManager.setProvider(new CallFactoryProvider(networkClient));
    }

    public static void setInitializer(Initializer initializer) {
        KnbFacade.initializer = initializer;
    }

    public static Initializer getInitializer() {
        // An explicitly set initializer wins. Otherwise the first service registered under
        // knb_init is used, and null is returned when there is none.
        if (initializer == null && !serviceLookupDone) {
            serviceLookupDone = true;
            List<Initializer> initializers = ServiceLoader.load(Initializer.class, "knb_init");
            if (initializers != null && !initializers.isEmpty()) {
                initializer = initializers.get(0);
            }
        }
        return initializer;
    }

    public static void setDebuggable(boolean debuggable) {
        KnbFacade.debuggable = debuggable;
    }

    public static CloseListener getCloseListener() {
        return closeListener;
    }

    public static void setCloseListener(CloseListener handler) {
        KnbFacade.closeListener = handler;
    }

    public static final boolean isDebuggable() {
        // True when the debug flag was set or when the stored KnbConfig is enabled. Before init,
        // only the flag counts.
        return debuggable || (knbConfig != null && knbConfig.isEnabled());
    }

    public static final int getTimeout() {
        // Falls back to KnbConfig.DEFAULT_TIMEOUT (25000) when no init has stored a config.
        return knbConfig != null ? knbConfig.getTimeout() : KnbConfig.DEFAULT_TIMEOUT;
    }

    public static final boolean isWhiteScheme(String scheme) {
        // Groups as (rules present and scheme listed) or (scheme in the scheme_white switch list).
        // The switch list can therefore whitelist a scheme even before init. A missing switch
        // yields an empty list.
        return urlRules != null && urlRules.getSchemeWhiteList().contains(scheme) ||
                KnbSwitches.getList("scheme_white", Collections.<String>emptyList()).contains(scheme);
    }

    public static final boolean isInWhiteList(String url) {
        // Without rules, no url is whitelisted.
        return urlRules != null && urlRules.getUrlWhiteList().contains(url);
    }

    public static final boolean isAccessBlocked(final String url) {
        // A missing access_black switch yields an empty list. The result is whatever
        // UriUtils.isHostPathAllowed returns for the url against that list.
        final List<String> urlList = KnbSwitches.getList("access_black", Collections.<String>emptyList());
        return UriUtils.isHostPathAllowed(url, urlList);
    }

    public static final boolean passesUrlFilter(String url) {
        // When no filter is set, every url is rejected.
        return urlFilter != null && urlFilter.accept(url);
    }

    public static UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public static final HostInfo getHostInfo() {
        return hostInfo;
    }

    public static final DefaultTitansAdapter getAdapter() {
        return adapter;
    }

    public static int getReportType() {
        return reportType;
    }
}
