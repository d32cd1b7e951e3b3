/*
 * Process-wide entry point that sets up the metrics subsystems once and forwards most other calls
 * to their singletons. init stores the application context and config, creates the shared
 * MetricsCore and the report cache, and starts crash monitoring if it is enabled. It then queues
 * background work that schedules traffic reporting, applies the remote config and starts the net
 * reporter. Each remote-controlled feature must be allowed by both the local MetricsConfig and the
 * remote config. Most public methods return this so calls can be chained.
 */
package com.meituan.metrics;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.meituan.android.common.babel.Babel;
import com.meituan.metrics.anr.AnrMonitor;
import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.config.MetricsConfigManager;
import com.meituan.metrics.config.MetricsRemoteConfig;
import com.meituan.metrics.crash.CrashMonitor;
import com.meituan.metrics.interceptor.MetricsInterceptor;
import com.meituan.metrics.laggy.LaggyMonitor2;
import com.meituan.metrics.net.report.NetReporter;
import com.meituan.metrics.sampler.SamplerManager;
import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.metrics.traffic.TrafficListener;
import com.meituan.metrics.traffic.TrafficManager;
import com.meituan.metrics.traffic.image.BigImageTrafficFilter;
import com.meituan.metrics.util.MetricsLog;
import com.meituan.snare.DefaultStrategy;
import com.meituan.snare.ExceptionFilter;

/**
 * Metrics 初始化入口，只需初始化一次
 */
public class MetricsManager {

    private static final String TAG = "Metrics";
    /**
     * Static and null until init runs, so getCore returns null before init.
     */
    private static MetricsCore core;
    /**
     * Written by setDebugEnabled; here it only gates the log line at the end of applyRemoteConfig.
     */
    public static boolean debugEnabled;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MetricsManager instance;
    /**
     * Set by init, or filled with defaults by getConfig if that is called first.
     */
    private MetricsConfig config;
    /**
     * Holds the application context; a non-null value is what marks the manager as initialized.
     */
    private Context context;
    private final CompositeInterceptor interceptors = new CompositeInterceptor();
    /**
     * Created with the instance, so startup timing runs from the first getInstance call until it
     * is reported or cancelled.
     */
    private final SpeedMeter speedMeter = SpeedMeter.ofAppStartup();

    private MetricsManager() {
    }

    public static MetricsCore getCore() {
        return core;
    }

    public static MetricsManager getInstance() {
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (MetricsManager.class) {
                if (instance == null) {
                    instance = new MetricsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 这个方法会在子线程被执行，应用配置
     * 而具体的配置内容则在{@link MetricsRemoteConfig}中
     */
    private void applyRemoteConfig() {
        // This local holds the remote config, while this.config is the local one; the gates below
        // test both.
        MetricsRemoteConfig config = MetricsConfigManager.getInstance().getRemoteConfig();
        if (config == null) {
            return;
        }
        //apply remote config for every core component.
        ReportCacheManager.getInstance().setRemoteConfig(config);
        // Lag monitoring starts only when both local and remote configs enable it.
        if (this.config.isLaggyEnabled() && config.isLagEnable()) {
            LaggyMonitor2.getInstance().start(config.lagThreshold, config.maxReportCallstackTimes);
        }
        // A zero or negative remote threshold skips the filter even when both flags are on; for
        // example, a threshold of 0 adds no listener.
        if (this.config.isBigImageEnabled() && config.isBigImageEnable() && config.bigImageThreshold > 0) {
            TrafficManager.getInstance().addListener(new BigImageTrafficFilter(config.bigImageThreshold));
        }
        // The startup meter is cancelled if either side disables it, so a later stopSpeedMeter has
        // nothing to report.
        if (!this.config.isAppStartupEnabled() || !config.isAppStartupTimerEnabled()) {
            speedMeter.cancel();
        }
        if (this.config.isAnrEnabled()&&config.isAnrEnable()) {
            AnrMonitor.getInstance().init(context);
        }
        // Sampling is gated only by the local config, but the remote config is passed to the
        // sampler.
        if (this.config.isSamplerEnabled()) {
            SamplerManager.getInstance().start(config, this.config.getSamplerKey());
        }
        if (debugEnabled) {
            MetricsLog.i(TAG, "initialized with " + config.toString());
        }
    }

    /**
     * 开始指定Activity的轨迹采样
     */
    public void startActivityTrace(Activity activity) {
        SamplerManager.getInstance().startActivity(activity);
    }

    public MetricsManager addSamplerTag(String tag) {
        SamplerManager.getInstance().addTag(tag);
        return this;
    }

    public MetricsConfig getConfig() {
        // Defaults return an empty token, channel and user id; a later init replaces this object
        // with the caller's config.
        if (config == null) {
            config = new MetricsConfig() {
                @Override
                public ExceptionFilter getExceptionFilter() {
                    return new DefaultStrategy();
                }

                @Override
                public String getToken() {
                    return "";
                }

                @Override
                public String getChannel() {
                    return "";
                }

                @Override
                public String getUserId() {
                    return "";
                }
            };
        }
        return config;
    }

    public Context getContext() {
        return context;
    }

    public CompositeInterceptor getInterceptors() {
        return interceptors;
    }


    /**
     * 结束应用启动耗时测量并上报
     */
    public MetricsManager stopSpeedMeter() {
        // Ends the startup measurement and reports it, unless it was cancelled earlier.
        if (speedMeter != null) {
            speedMeter.report();
        }
        return this;
    }

    public MetricsManager init(Context context, @NonNull MetricsConfig config) {
        // A second init keeps the first context and config and ignores the new arguments.
        if (this.context != null) {
            MetricsLog.w(TAG, "Metrics already initialized.");
            return this;
        }
        // Keeping the application context stops the manager from holding on to a shorter-lived
        // Activity context.
        this.context = context.getApplicationContext();
        Babel.init(this.context);
        this.config = config;
        // The core is built on the calling thread, so getCore returns it as soon as init returns.
        core = new MetricsCore(this.context.getApplicationContext(), config);
        ReportCacheManager.getInstance().init(this.context);
        // Crash monitoring starts synchronously, before the background task is queued.
        if (this.config.isCrashEnabled()) {
            CrashMonitor.getInstance().init(this.context);
        }
        // Runs on the shared AsyncTask pool; applyRemoteConfig relies on config and context having
        // been set above.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                TrafficManager.getInstance().scheduleTrafficReport();
                applyRemoteConfig();
                NetReporter.getInstance().start();
            }
        });
        return this;
    }

    /**
     * 允许实行轨迹采样
     */
    public void startSampling() {
        SamplerManager.getInstance().setSamplingEnabled(true);
    }

    /**
     * 暂停指定Activity的轨迹测量
     */
    public void pauseActivityTrace(Activity activity) {
        SamplerManager.getInstance().pauseActivity(activity);
    }

    /**
     * 上报捕获到的异常
     */
    public static void reportCrash(Throwable throwable, int type, String className, boolean isArt) {
        CrashMonitor.getInstance().reportCrash(throwable, type, className, isArt);
    }

    /**
     * 上报自定义崩溃信息
     */
    public static void reportCustomCrash(String crash, int type, String joiner, boolean needContinue, boolean isWhiteUser) {
        CrashMonitor.getInstance().reportCustomCrash(crash, type, joiner, needContinue, isWhiteUser);
    }


    /**
     * 关闭轨迹采样
     */
    public void stopSampling() {
        SamplerManager.getInstance().setSamplingEnabled(false);
    }

    /**
     * 结束指定Activity的轨迹测量
     */
    public void stopActivityTrace(Activity activity) {
        SamplerManager.getInstance().stopActivity(activity);
    }

    /**
     * 设置网络上报的tag
     */
    public MetricsManager setNetReportTag(String tag) {
        NetReporter.getInstance().setTag(tag);
        return this;
    }

    public MetricsManager setSamplerKey(String key) {
        SamplerManager.getInstance().setKey(key);
        return this;
    }


    /**
     * @param debugEnabled 日志是否开启
     */
    public MetricsManager setDebugEnabled(boolean debugEnabled) {
        // The flag is static, so it affects all logging that reads it, not only this instance.
        MetricsManager.debugEnabled = debugEnabled;
        return this;
    }

    /**
     * 添加网络流量监听
     */
    public MetricsManager addTrafficListener(TrafficListener trafficListener) {
        TrafficManager.getInstance().addListener(trafficListener);
        return this;
    }


    public MetricsManager addInterceptor(MetricsInterceptor interceptor) {
        // Null interceptors are dropped here and never reach the composite list.
        if (interceptor != null) {
            this.interceptors.addInterceptor(interceptor);
        }
        return this;
    }

    /**
     * 结束传入的测速并上报
     */
    public void releaseSpeedMeter(SpeedMeter speedMeter) {
        // Unlike the startup meter methods, this does not check for null, so a null argument
        // throws NullPointerException.
        speedMeter.report();
    }

    /**
     * 在启动测速中打点
     */
    public MetricsManager startPageSpeed(String clazz) {
        if (speedMeter != null) {
            // Adds a named mark to the startup measurement.
            speedMeter.mark(clazz);
        }
        return this;
    }

    /**
     * 在启动测速中记录打点及其耗时
     */
    public MetricsManager recordPageSpeed(String page, long cost) {
        if (speedMeter != null) {
            // Records a named mark with a cost the caller has already measured.
            speedMeter.mark(page, cost);
        }
        return this;
    }

    /**
     * 取消启动测速
     */
    public MetricsManager endPageSpeed() {
        if (speedMeter != null) {
            // After cancelling, stopSpeedMeter calls report on a cancelled meter.
            speedMeter.cancel();
        }
        return this;
    }

}
