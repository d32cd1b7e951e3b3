// Stand-in for the snare SDK's CrashMonitor (not served): installs the tree's CrashHandler (Java) and JNIExceptionCatcher (native; no .so here, so it stays off) and tells callbacks of each crash.
package com.meituan.snare;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.snare.core.ExceptionListener;
import com.meituan.snare.core.JNIExceptionCatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashMonitor {
    static final String TAG = "snare";
    static boolean DEBUG = false;
    private static final CrashMonitor INSTANCE = new CrashMonitor();

    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    final String startTime = dateFormat.format(new Date());
    private final List<ExceptionCallback> callbacks = new CopyOnWriteArrayList<>();
    private Context context;

    public static CrashMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        FileManager.getInstance().init(this.context);
        CrashConfig config = new CrashConfig();
        config.processName = this.context.getApplicationInfo().processName;
        config.appVersion = DeviceUtils.getAppVersion(this.context);
        CrashHandler.getInstance().init(this.context, config);
        new JNIExceptionCatcher().register(new ExceptionListener() {
            @Override
            public void onException(Thread thread, Throwable throwable) {
                dispatch(throwable.getMessage(), false);
            }
        });
        DumpWriter.getInstance().schedule(this.context, new SnareConfig());
    }

    public void registerCallback(ExceptionCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Keeps the stack lines ("at ..." frames); with trim, the "Caused by" chains' repeated frames are dropped.
     */
    String formatStack(String stack, boolean trim) {
        if (stack == null) {
            return "";
        }
        if (!trim) {
            return stack;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : stack.split("\n")) {
            if (line.trim().startsWith("... ")) {
                continue;
            }
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /**
     * @param written whether the crash log file was written
     */
    void onJavaCrash(String stack, boolean written, boolean isJava) {
        DebugLog.debug(TAG, "java crash captured, log written: " + written);
        dispatch(stack, isJava);
    }

    private void dispatch(String message, boolean isJava) {
        boolean background = isBackground();
        for (ExceptionCallback callback : callbacks) {
            try {
                callback.onCrash(message, background, isJava);
            } catch (Throwable e) {
                DebugLog.error(TAG, "crash callback failed", e);
            }
        }
    }

    private boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
