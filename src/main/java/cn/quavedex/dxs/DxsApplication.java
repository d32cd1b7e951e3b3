/*
 * Sets up the app's SDKs and services once per process, gated by privacy consent. onCreate stores
 * the instance and prepares preferences and server config. In a non-main process it then runs
 * initAppOnce directly, which sets up only push there. In the main process it defers initAppOnce
 * until the first activity other than the launcher or privacy screen is created, and, when privacy
 * tips are pending, until the user confirms a PrivacyDialog. An AtomicBoolean lets the many
 * callers reach the setup sequence at most once; later Horn config toggles file logging, KNB
 * WebView use, the sniffer flag and the TTS engine, while static fields hold login info, user info
 * and a shared activity history.
 */
package cn.quavedex.dxs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.quavedex.dxs.activity.LauncherActivity;
import cn.quavedex.dxs.activity.PrivacyActivity;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.UserInfo;
import cn.quavedex.dxs.cache.file.CacheFileManager;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.confield.Confield;
import cn.quavedex.dxs.dialog.PrivacyDialog;
import cn.quavedex.dxs.eventbean.AppStateEvent;
import cn.quavedex.dxs.flutter.DxsKnbConfig;
import cn.quavedex.dxs.helper.ReportHelper;
import cn.quavedex.dxs.knb.DxsJsHandler;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.knb.KnbUrlWhitelist;
import cn.quavedex.dxs.knb.jshandler.ScanQRCodeJsHandler;
import cn.quavedex.dxs.library.util.StorageUtil;
import cn.quavedex.dxs.location.LocalDataManager;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.net.httpdns.HttpDnsManager;
import cn.quavedex.dxs.platform.metrics.MetricsSetup;
import cn.quavedex.dxs.platform.statistics.StatisticsSetup;
import cn.quavedex.dxs.platform.unionid.DeviceUuid;
import cn.quavedex.dxs.push.mt.PushConfigProvider;
import cn.quavedex.dxs.receiver.NetworkBroadcastReceiver;
import cn.quavedex.dxs.tts.CachedTtsManager;
import cn.quavedex.dxs.util.ActivityHistoryList;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.CacheManager;
import cn.quavedex.dxs.util.JsonUtil2;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.StringUtils;

import com.beizi.fusion.BeiZis;
import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.sniffer.IEnvGetter;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DxsApplication extends ApplicationBase {

    /**
     * Set by setInstance at the start of onCreate; getInstance returns null before that, and both
     * initPushServices and the privacy dialog's confirm path depend on it.
     */
    private static DxsApplication appInstance;
    /**
     * Shared list handed out by getActivityHistory; volatile only makes the reference visible
     * across threads, not changes to the list's contents.
     */
    private static volatile ActivityHistoryList activityHistory = new ActivityHistoryList();

    public static boolean debugMode = false;
    public static String userToken = "";
    /**
     * Never seen as null through getLoginInfo, which replaces a null stored by setLoginInfo with
     * an empty bean.
     */
    private static LoginInfoBean loginInfo = new LoginInfoBean();

    private static UserInfo userInfo = new UserInfo();
    /**
     * Flips from false to true once per process; after that, every initAppOnce call returns
     * immediately.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private IWXAPI wxApi;
    private String channel;

    /**
     * Read by the initLog printer on each write and set by the Horn callback, so file logging can
     * switch on or off while the app runs.
     */
    protected boolean logEnabled = false;
    /**
     * Stays false until a Horn config carrying dxsKnbConfig arrives; read through
     * isKnbWebViewUsed.
     */
    private boolean useKnbWebView;

    /**
     * compareAndSet lets exactly one caller through, even when activity callbacks and the dialog's
     * confirm both call in. The other steps run only in the main process, in the order shown.
     */
    public static void initAppOnce(DxsApplication application) {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        // Placed before the process check so that every process, main or not, gets JPush and the
        // vendor push channels.
        application.initJPush();
        // 非主进程不继续初始化
        if (!AppUtils2.isAppRunning()) {
            return;
        }

        MTGuard.init(application);
        HttpDnsManager.init(application);
        application.initLog();
        application.initChannel();
        application.initModules();
        CacheFileManager.initDirectories();
        StorageUtil.init();
        application.initWeChat();
        NetworkBroadcastReceiver.register(application);
        MetricsSetup.startTrace("app_create", false);
        application.initImagePicker();
        application.initTts();
        ReportHelper.INSTANCE.uploadAppInfo(application);
        // lifecycleTracker is registered only here, so its foreground events start after
        // initialization rather than at process start.
        application.registerLifecycle();
        application.initAdSdk();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before onCreate loads classes that may
        // sit in secondary dex files; on runtimes with native multidex it does nothing.
        MultiDex.install(this);
    }

    protected void registerLifecycle() {
        // Adds lifecycleTracker, which records the current activity and posts the foreground
        // AppStateEvent.
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    /**
     * True only between a successful push start and the first FlutterBizActivity creation.
     */
    private boolean pushPending = false;

    /**
     * 注册各厂商推送通道
     */
    protected void initPushServices() {
        // Registers vendor channels, then initializes and starts PushFacade. An exception stops
        // the remaining steps and is only printed; if it comes before the flag is set, pushPending
        // stays false. Uses appInstance, so setInstance must run first, which onCreate ensures.
        try {
            com.dianping.base.push.pushservice.PushFacade.registerChannel(this, new com.dianping.xiaomipush.XiaomiPushChannel("YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY"));
            com.dianping.base.push.pushservice.PushFacade.registerChannel(this, new com.dianping.huaweipush.HuaweiPushChannel(appInstance));
            com.dianping.base.push.pushservice.PushFacade.registerChannel(this, new com.dianping.oppopush.OppoPushChannel("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_KEY"));
            com.dianping.base.push.pushservice.PushFacade.init(this, new PushConfigProvider(), "dianxiaosuan", 196);
            com.dianping.base.push.pushservice.PushFacade.start(this);
            pushPending = true;
            appInstance.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // pushPending together with the unregister call limits the HuaweiPushChannel.connect call
                    // to the first FlutterBizActivity created after registration.
                    if (pushPending && activity instanceof FlutterBizActivity) {
                        pushPending = false;
                        com.dianping.huaweipush.HuaweiPushChannel.connect(activity, false);
                        appInstance.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取ActivityHistory用的
     *
     * @return activity history
     */
    public static List<BaseBindingActivity> getActivityHistory() {
        // Returns the shared list itself, so a caller's changes are seen by every other reader.
        return activityHistory;
    }

    /**
     * @return the running instance
     */
    public static DxsApplication getInstance() {
        // Null until onCreate has called setInstance.
        return appInstance;
    }

    /**
     * @return the login info
     */
    public static LoginInfoBean getLoginInfo() {
        // setLoginInfo accepts null, so this check rebuilds and stores an empty bean; e.g.
        // setLoginInfo(null) followed by getLoginInfo() yields a fresh LoginInfoBean.
        if (loginInfo == null) {
            loginInfo = new LoginInfoBean();
        }
        return loginInfo;
    }

    /**
     * @return the user info of login user
     */
    public static UserInfo getUserInfo() {
        // Same null handling as getLoginInfo, applied to the user info.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    @SuppressLint("MissingPermission")
    private void initAdSdk() {
        // Skips the ad SDK only on API 27 (O_MR1); every other API level initializes it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return;
        }
        BeiZis.setOaidVersion("1.2.0");
        BeiZis.init(this, "YOUR_BEIZI_APP_ID");
    }

    private void initModules() {
        // Horn is initialized last, after KNB and Sniffer, so both are set up before its callback
        // can post KNB config.
        initReserved();
        DeviceUuid.refreshUuid();
        initExtras();
        StatisticsSetup.init();
        MetricsSetup.init();
        initKnb();
        initSniffer();
        initYoda();
        initHorn();
    }

    private void initReserved() {
    }

    protected void initExtras() {
    }

    private void initJPush() {
        // JPush debug logging follows whether the app build is debuggable.
        JPushInterface.setDebugMode(AppUtils2.isDebuggable(this));
        JPushInterface.init(this);
        // Vendor push channels are registered right after JPush, on the same once-only path.
        initPushServices();
    }

    private void initChannel() {
        String channel = AppUtils2.getChannelId(this);
        // Falls back to "PX" when no channel id is found; e.g. an empty id makes getChannel()
        // return "PX".
        this.channel = StringUtils.isEmpty(channel) ? "PX" : channel;
    }

    protected void initLog() {
        // Every Logger2 message goes to logcat through Log.d, and also to the log file once the
        // Horn config has set logEnabled for this user.
        com.garbetra.log.Logger2.addPrinter(new com.garbetra.log.Logger2.ThresholdPrinter() {
            @Override
            public void write(String str, String logInfo) {
                Log.d(str, logInfo);
                if (logEnabled) {
                    com.garbetra.log.LogFileWriter.log(str, logInfo);
                }
            }

            @Override
            public int getLevel() {
                return 3;
            }

            @Override
            public boolean isLogcatEnabled() {
                return false;
            }
        });
    }

    private void initWeChat() {
        // The same Confield value is passed as the app id both when creating and when registering
        // the WeChat API.
        wxApi = WXAPIFactory.createWXAPI(this, Confield.REDLINE_URL);
        wxApi.registerApp(Confield.REDLINE_URL);
    }

    protected void initSniffer() {
        // TextUtils.equals is null-safe, so a null hotel id differs from "0" and still starts
        // Sniffer; only the exact id "0" skips it.
        if (!TextUtils.equals(LoginSession.getHotelId(getApplicationContext()), "0")) {
            Sniffer.init(this, new IEnvGetter() {
                @NonNull
                @Override
                public String getCityId() {
                    // City and user ids are read on each call, so Sniffer sees the current
                    // location and login rather than their values at init.
                    return String.valueOf(LocalDataManager.getInstance().getCityId());
                }

                @Override
                public String getUserId() {
                    return LoginSession.getHotelId(getApplicationContext());
                }
            });
        }
    }

    protected void initTts() {
        // Uses the application context, so the TTS manager holds no activity.
        CachedTtsManager.getInstance().init(getApplicationContext());
    }

    protected void initKnb() {
        // Catching Throwable rather than Exception also covers errors such as UnsatisfiedLinkError
        // from the WebView native library, so startup continues without KNB.
        try {
            com.sankuai.meituan.serviceloader.ServiceLoader.init(this);
            com.sankuai.meituan.android.knb.KnbFacade.init(this, new KnbUrlWhitelist(), new com.sankuai.meituan.android.knb.impl.DefaultNetworkConfig(), new DxsJsHandler(), "px_dxs", 196, new KnbContextProvider(this));
            // Lets web pages call "scanQRCode", which is served by ScanQRCodeJsHandler.
            JsHandlerRegistry.registerJsHandler("scanQRCode", ScanQRCodeJsHandler.class);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {//仅 Android 4.2 (API 17)
                CookieSyncManager.createInstance(this).startSync();
            }
            // Cookie acceptance is turned on at every API level; it is skipped only when an
            // earlier step in this try block threw.
            CookieManager.getInstance().setAcceptCookie(true);
        } catch (Throwable e) {
            Log.e("", "某些机型WebView模块有异常，会导致crash\n 例如：libwebviewchromium.so has bad ELF magic", e);
        }
    }

    protected void initYoda() {
        com.meituan.android.yoda.plugins.YodaPlugins.getInstance().register(new com.meituan.android.yoda.plugins.YodaPlugin() {
            @Override
            public String getUuid() {
                return "";
            }
        });
    }

    public boolean isKnbWebViewUsed() {
        // Reflects the latest dxsKnbConfig received from Horn, or false if none has arrived.
        return useKnbWebView;
    }

    protected void setInstance() {
        appInstance = this;
    }

    //图片选择器初始化
    protected void initImagePicker() {
        // Builds the picker config once; later picks use these defaults until setConfig is called
        // again. The 512000-byte threshold is 500 × 1024.
        ImageParams imageParams = new ImageParams();
        imageParams.setCompression(75);//设置输出图片压缩质量
        imageParams.setClipWidth(480);//设置图片默认裁剪宽度
        imageParams.setClipHeight(320);//设置图片默认裁剪高度
        imageParams.setMaxWidth(1280);//设置图片最大宽度
        imageParams.setMaxHeight(720);//设置图片最大高度
        imageParams.setMaxNum(1);//设置图片最大选择数量（1为单选，大于1为多选）
        imageParams.setNeedClip(true);//默认裁剪功能打开
        imageParams.setScaleImageSize(512000L);//设置默认大于500kb的图片进行二次加工
        com.meituan.sankuai.ImagePicker.ImagePickerImpl.getInstance().setConfig(new com.meituan.sankuai.ImagePicker.environment.PickerEnvironment(this, imageParams));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance();
        // PosDataStore must be ready before the activity callback below reads isNeedPrivacyTips.
        PosDataStore.init(this);
        cn.quavedex.dxs.common.ServerConfig.loadEnvironmentConfig(this);
        // This branch has no privacy gating; the callback below is registered only in the main
        // process.
        if (!AppUtils2.isAppRunning()) {//非主进程只初始化推送
            initAppOnce(this);
            return;
        }
        // Stays registered for the life of the process, so each new activity rechecks the privacy
        // flag; once initAppOnce has run, later calls return at once.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
                // The launcher and privacy screens are exempt, so the dialog never covers them and
                // they never start initialization.
                if (activity instanceof LauncherActivity || activity instanceof PrivacyActivity) {
                    return;
                }
                if (PosDataStore.isNeedPrivacyTips()) {
                    PrivacyDialog confirmDialog = new PrivacyDialog(activity);
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setCallback(new CancellableCallback() {
                        @Override
                        public void onConfirm() {
                            PosDataStore.markPrivacyTipsShown();
                            // Uses getInstance() rather than the activity's application; after
                            // setInstance both are this application.
                            DxsApplication.initAppOnce(getInstance());
                        }

                        @Override
                        public void onCancel() {
                            //应用完全退出
                            activity.finish();
                            // The no-argument Handler binds to the main looper, since lifecycle
                            // callbacks run on the main thread. The 500 ms delay gives finish time
                            // to proceed before the process is killed.
                            new Handler().postDelayed(() -> {
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }, 500L);
                        }
                    });
                    confirmDialog.show();
                    return;
                }
                // With no pending tips, setup starts on the first qualifying activity.
                initAppOnce((DxsApplication) activity.getApplication());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private PrivacyDialog createDialog() {
        PrivacyDialog confirmDialog = new PrivacyDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        return confirmDialog;
    }

    /**
     * System is running low on memory.
     * <p>
     * Return the level of the trim memory requested.  This will be one of the
     * following constants:
     * <ul>
     * <li> {@link #TRIM_MEMORY_RUNNING_MODERATE}
     * <li> {@link #TRIM_MEMORY_RUNNING_LOW}
     * <li> {@link #TRIM_MEMORY_RUNNING_CRITICAL}
     * <li> {@link #TRIM_MEMORY_UI_HIDDEN}
     * <li> {@link #TRIM_MEMORY_BACKGROUND}
     * <li> {@link #TRIM_MEMORY_MODERATE}
     * <li> {@link #TRIM_MEMORY_COMPLETE}
     * </ul>
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN arrives when all of the app's UI is hidden. An AppStateEvent carrying true is
        // posted now, and resetting firstStart makes the next onActivityStarted post one carrying
        // false.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            lifecycleTracker.firstStart = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppStateEvent(lifecycleTracker.firstStart));
        }
    }

    protected void initHorn() {
        Horn.init(this);
        Horn.register("device_model_list", new HornCallback() {
            @Override
            public void onChanged(boolean success, String config) {
                // Failed fetches and empty payloads are ignored, so state from earlier callbacks
                // is kept.
                if (success && !TextUtils.isEmpty(config)) {
                    // Any Throwable from parsing or from the updates below is swallowed; steps
                    // done before it stay applied, so one failure can leave a partial update.
                    try {
                        // Gson fills A from the config's JSON keys; a null result, such as from a
                        // payload of JSON null, ends the callback.
                        A a = JsonUtil2.createGson().fromJson(config, A.class);
                        if (a == null) {
                            return;
                        }
                        // Logging is enabled only when logSwitch is non-empty and contains the
                        // logged-in phone number. A number missing from a non-empty list turns it
                        // off; an empty list or no login leaves logEnabled unchanged.
                        if (!com.sankuai.common.utils.CollectionUtils.isEmpty(a.logSwitch)) {
                            final LoginInfoBean loginInfo = LoginSession.getLoginInfo(DxsApplication.this);
                            if (loginInfo != null) {
                                final String phoneNum = loginInfo.getPhoneNum();
                                if (!TextUtils.isEmpty(phoneNum)) {
                                    logEnabled = a.logSwitch.contains(phoneNum);
                                    if (logEnabled) {
                                        // Sets up the log file writer so the initLog printer can
                                        // write to it from now on.
                                        com.garbetra.log.LogFileWriter.init(DxsApplication.getInstance(), "dxs", "erp", "dxs", 5);
                                    }
                                }
                            }
                        }
                        // Stored even when the list is null or empty, replacing the previous
                        // entry.
                        CacheManager.getInstance().put(CacheManager.BLACK_DEVICE_LIST_KEY, a.blackDeviceList);
                        CacheManager.getInstance().addToList(a.x5Test);
                        String hotel = LoginSession.getHotelId(getApplicationContext());
                        // Matched against the hotel id; e.g. hotel "12" with ["12","34"] enables
                        // the flag, while hotel "56" disables it.
                        if (!com.sankuai.common.utils.CollectionUtils.isEmpty(a.snifferUser)) {
                            CacheManager.getInstance().setEnabled(a.snifferUser.contains(hotel));//设置当前用户是否开启，列表为空时不设置
                        }
                        // When dxsKnbConfig is absent, useKnbWebView keeps its previous value and
                        // no KNB config event is posted; the TTS refresh below still runs.
                        if (a.dxsKnbConfig != null) {
                            useKnbWebView = a.dxsKnbConfig.useKnbWebView;
                            org.greenrobot.eventbus.EventBus.getDefault().post(a.dxsKnbConfig);
                        }
                        // "-1" in tts_users applies default_tts to every hotel. E.g. ["-1"], or a
                        // list holding the current hotel id, selects default_tts; any other list,
                        // an empty list or a missing one falls back to engine 2.
                        if (!com.sankuai.common.utils.CollectionUtils.isEmpty(a.tts_users)) {
                            if (a.tts_users.contains("-1") || a.tts_users.contains(hotel)) {
                                CachedTtsManager.getInstance().refreshDefaultEngine(a.default_tts);
                            } else {
                                CachedTtsManager.getInstance().refreshDefaultEngine(2);
                            }
                        } else {
                            CachedTtsManager.getInstance().refreshDefaultEngine(2);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            // Deserialization target whose field names are the config keys; missing keys leave
            // lists null and default_tts at 0.
            class A implements Serializable {
                List<String> blackDeviceList;
                List<String> logSwitch;
                List<String> x5Test;
                List<String> snifferUser;
                boolean h5UseHttps_V210, serverUseHttps_V210;
                DxsKnbConfig dxsKnbConfig;
                int default_tts;
                List<String> tts_users;

                @Override
                public String toString() {
                    // Prints every field, labeling tts_users as ttsUsers.
                    return "A{" +
                            "blackDeviceList=" + blackDeviceList +
                            ", logSwitch=" + logSwitch +
                            ", x5Test=" + x5Test +
                            ", snifferUser=" + snifferUser +
                            ", h5UseHttps_V210=" + h5UseHttps_V210 +
                            ", serverUseHttps_V210=" + serverUseHttps_V210 +
                            ", dxsKnbConfig=" + dxsKnbConfig +
                            ", default_tts=" + default_tts +
                            ", ttsUsers=" + tts_users +
                            '}';
                }
            }
        });
    }

    public static void setLoginInfo(LoginInfoBean loginInfo) {
        DxsApplication.loginInfo = loginInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        DxsApplication.userInfo = userInfo;
    }

    @SuppressLint("HandlerLeak")
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_ALIAS_MSG: {
                    LogUtil.debugConsoleOnly("Set alias in handler.");
                    // Retries the alias stored in msg.obj with no tags, through tagAliasCallback
                    // again, so another timeout schedules another retry.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                }

                default:
                    LogUtil.infoConsoleOnly("Unhandled msg - " + msg.what);
            }
        }
    };

    private static final int SET_ALIAS_MSG = 1001;
    /**
     * Handles the alias/tag result; only code 6002, which the log describes as a timeout, is
     * retried, and other failures are only logged.
     */
    private final TagAliasCallback tagAliasCallback = (code, msg, set) -> {
        switch (code) {
            case 0:
                LogUtil.errorConsoleOnly("Set tag and alias success");
                break;
            case 6002:
                LogUtil.errorConsoleOnly("Failed to set alias and tags due to timeout. Try again after 60s.");
                // Wraps the alias in a SET_ALIAS_MSG message delivered 60 × 1000 = 60000 ms later.
                aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(SET_ALIAS_MSG, msg), 60 * 1000L);
                break;
            default:
                LogUtil.errorConsoleOnly("Failed with errorCode = " + code);
        }
    };
    /**
     * Shared by registerLifecycle and onTrimMemory; onTrimMemory can write firstStart even before
     * the tracker is registered.
     */
    private LifecycleTracker lifecycleTracker = new LifecycleTracker();

    public String getChannel() {
        return channel;
    }

    /**
     * Keeps a strong reference to the latest created or started activity. Posts an AppStateEvent
     * on the first start after registration and after each UI_HIDDEN trim.
     */
    class LifecycleTracker implements ActivityLifecycleCallbacks {
        Activity currentActivity;
        boolean firstStart = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }
    
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            // firstStart is cleared before the post, so this event always carries false.
            if (firstStart) {
                firstStart = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new AppStateEvent(firstStart));
            }
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
