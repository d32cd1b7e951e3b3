// Stand-in for the Metrics SDK's crash monitor (not served): hooks the tree's snare crash capture and keeps each crash in the local Metrics crash table; nothing is uploaded.
package com.meituan.metrics.crash;

import android.content.Context;
import android.os.Build;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.cache.ReportCacheManager;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.lifecycle.ActivityLifecycleMonitor;
import com.meituan.snare.ExceptionCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public class CrashMonitor {
    private static final CrashMonitor INSTANCE = new CrashMonitor();
    private boolean initialized;

    public static CrashMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        com.meituan.snare.CrashMonitor.getInstance().init(context);
        com.meituan.snare.CrashMonitor.getInstance().registerCallback(new ExceptionCallback() {
            @Override
            public void onCrash(String message, boolean isBackground, boolean isJavaCrash) {
                save(message, isJavaCrash ? "java" : "native");
            }
        });
    }

    public void reportCrash(Throwable throwable, int type, String className, boolean isArt) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        save(writer.toString(), "type=" + type + ";class=" + className + ";art=" + isArt);
    }

    public void reportCustomCrash(String crash, int type, String joiner, boolean needContinue, boolean isWhiteUser) {
        save(crash, "custom;type=" + type + ";joiner=" + joiner);
    }

    private void save(String log, String option) {
        MetricsConfig config = MetricsManager.getInstance().getConfig();
        CrashRecord record = new CrashRecord();
        record.setLog(log);
        record.setGuid(UUID.randomUUID().toString());
        record.setActivity(ActivityLifecycleMonitor.currentPageName);
        record.setVersion(config.getAppVersion());
        record.setOption(option);
        record.setTs(System.currentTimeMillis());
        record.setCh(config.getChannel());
        record.setCity(config.getCityId());
        record.setOs("Android " + Build.VERSION.RELEASE);
        record.setUuid(config.getUuid());
        ReportCacheManager.getInstance().saveCrash(record);
    }
}
