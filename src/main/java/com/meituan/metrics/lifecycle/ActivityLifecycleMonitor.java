/*
 * Receives every activity lifecycle callback of the Application once the singleton is built, keeps
 * a bounded text trail of recent activity events, and relays those events to registered listeners.
 * getInstance must be called only after MetricsManager holds an Application context, because the
 * constructor registers itself there and throws otherwise. Start and stop callbacks track the
 * visible activity through currentActivityRef to raise foreground and background notifications,
 * while resume, pause and stop are forwarded to LifecycleListener instances. The record trail is
 * static and guarded by the class lock, so addRecord and getRecords work without an instance.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.sys.SysInfoCollector;
import com.meituan.metrics.util.ActivityUtils;
import com.meituan.metrics.util.thread.SafeRunnable;
import com.meituan.metrics.util.thread.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监控App的生命周期，判断是否切到前后台
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed monitor
     * to other threads.
     */
    private static volatile ActivityLifecycleMonitor instance;
    //记录前台页面名
    public static String currentPageName = "";
    private static final int MAX_RECORDS = 20;

    /**
     * FIFO trail of "ClassName_action" strings; addRecord drops the oldest entries to keep at most
     * MAX_RECORDS.
     */
    private static LinkedList<String> records = new LinkedList<>();
    //用来判断是否有界面展现出来

    private WeakReference<Activity> currentActivityRef = new WeakReference<>(null);
    /**
     * Copy-on-write lists let listeners be added or removed while a callback is iterating them.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleMonitor getInstance() {

        if (instance == null) {
            synchronized (ActivityLifecycleMonitor.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleMonitor();
                }
            }
        }

        return instance;
    }

    private ActivityLifecycleMonitor() {
        // Any non-Application context ends construction with an exception, so getInstance fails
        // and no callbacks are registered.
        Context context = MetricsManager.getInstance().getContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        } else {
            throw new IllegalArgumentException("context参数必须是Application类型");
        }
    }

    private void notifyBackground() {
        for (ForegroundListener listener : foregroundListeners) {
            listener.onBackground();
        }
    }

    private void notifyForeground() {
        for (ForegroundListener listener : foregroundListeners) {
            listener.onForeground();
        }
    }

    public void addListener(LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void addForegroundListener(ForegroundListener listener) {
        if (listener == null) {
            return;
        }
        foregroundListeners.add(listener);
    }

    public void removeForegroundListener(ForegroundListener listener) {
        foregroundListeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StringBuilder infoSb = new StringBuilder();
        infoSb.append("create");

        Intent intent = activity.getIntent();
        String data = "";

        //1. 跳转信息
        try {
            // getData returns null when the intent carries no URI, and the resulting exception is
            // swallowed, leaving data empty.
            data = intent.getData().toString();
        } catch (Throwable throwable) {
            //ignore
        }

        if (!TextUtils.isEmpty(data)) {
            infoSb.append("{data=").append(data);
        }

        //2. 拼接extra_info
        StringBuilder infoExtras = new StringBuilder();
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    // Every extra becomes "key:value," so two extras produce e.g.
                    // "id:5,from:home,".
                    infoExtras.append(key).append(":").append(bundle.get(key)).append(",");
                }
            }
        } catch (Throwable throwable) {
            //ignore
        }

        if (!TextUtils.isEmpty(infoExtras.toString())) {
            infoSb.append("(extras=").append(infoExtras.toString()).append(")");
        }

        if (!TextUtils.isEmpty(data)) {
            infoSb.append(", flags=0x").append(Integer.toHexString(intent.getFlags())).append("}");
        }

        recordActivity(activity, infoSb.toString());

        // System info is initialised once on the single-thread executor; after it reports
        // initialized, later creations shut that executor down.
        if (!SysInfoCollector.getInstance().isInitialized()) {
            final Context applicationContext = activity.getApplicationContext();
            ThreadManager.getInstance().executeSingle(new SafeRunnable() {
                @Override
                public void execute() {
                    SysInfoCollector.getInstance().init(applicationContext);
                }
            });
        } else {
            ThreadManager.getInstance().shutdownSingleExecutor();
        }
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        recordActivity(activity, "start");
        // Foreground fires only when the reference is null, which onActivityStopped sets after the
        // tracked activity stops; the started activity then becomes the tracked one.
        if (currentActivityRef == null) {
            notifyForeground();
        }
        currentActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        recordActivity(activity, "resume");
        // The page name follows the last resumed activity, not the last started one.
        currentPageName = ActivityUtils.getPageName(activity);

        if (listeners != null && listeners.size() > 0) {
            for (LifecycleListener listener : listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        recordActivity(activity, "pause");

        if (listeners != null && listeners.size() > 0) {
            for (LifecycleListener listener : listeners) {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        recordActivity(activity, "stop");

        if (listeners != null && listeners.size() > 0) {
            for (LifecycleListener listener : listeners) {
                listener.onActivityStopped(activity);
            }
        }

        // Only stopping the most recently started activity counts as going to background: with A
        // started then B started, stopping A does nothing, stopping B notifies and clears the
        // reference so the next start notifies foreground.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            notifyBackground();
            currentActivityRef = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        recordActivity(activity, "destroy");
    }

    /**
     * Builds entries such as "com.x.MainActivity_resume"; a null activity records nothing.
     */
    private static void recordActivity(Activity activity, String action) {
        if (activity != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getClass().getName());
            sb.append("_");
            sb.append(action);
            addRecord(sb.toString());
        }
    }

    public static void addRecord(String action) {
        synchronized (ActivityLifecycleMonitor.class) {
            // With 20 entries the oldest is polled before the new one is offered, so the trail
            // always holds the latest 20.
            while (records.size() >= MAX_RECORDS) {
                records.poll();
            }
            records.offer(action);
        }
    }

    /**
     * Joins entries with a trailing ";" each, e.g. "A_create;A_start;", and returns "" if
     * iteration throws.
     */
    public static String getRecords() {
        StringBuilder sb = new StringBuilder("");
        try {
            synchronized (ActivityLifecycleMonitor.class) {
                for (String item : records) {
                    sb.append(item);
                    sb.append(";");
                }
            }
        } catch (Throwable e) {
            return "";
        }
        return sb.toString();
    }
}
