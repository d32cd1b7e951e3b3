/*
 * Routes debug and error messages to logcat and, when file logging is active, to per-category
 * files through a lazily created LogWriterStrategy. setLogEnabled records the request, builds a
 * header and checks sdcard permission, and only then sets logActive. Every d or log call goes
 * through writeLog, which retries activation if needed, stamps the time and thread on the caller's
 * thread, and hands the actual write to TaskDispatcher. The nested Collector class mirrors these
 * calls for the COLLECTOR category, while the top-level ones default to LOCATOR.
 */
package com.meituan.mars.android.libmain.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.mars.android.libmain.updater.ContextInfo;
import com.meituan.mars.android.libmain.utils.log4l.LogWriterStrategy;
import com.meituan.mars.android.libmain.utils.log4l.PermissionChecker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简单的日志接口
 */
public class LogUtils {
    private static final String version = "1.0";
    /**
     * Set by setLogEnabled. While it is false, refreshLogState returns at once, so logging cannot
     * turn itself on.
     */
    private static volatile boolean loggingRequested;
    //是否写入文件
    private static volatile boolean logActive = false;
    /**
     * Built in setLogEnabled from context or system info with surrounding spaces, and trimmed when
     * handed to LogWriterStrategy.
     */
    private static String header = "";
    private static volatile LogWriterStrategy writer = null;
    private static boolean encryptEnabled = false;
    private static PermissionChecker permissionChecker;
    /**
     * Sticky: once a check returns true, no code here re-checks it or resets it.
     */
    private static volatile boolean permissionGranted = false;
    private static String extraInfo;
    private static final String logTag = "location_tag";

    public static class Collector {
        public static void d(String text) {
            LogUtils.d(text, LogWriterStrategy.Category.COLLECTOR);
        }

        public static boolean isLogEnabled() {
            return LogUtils.isLogEnabled();
        }

        public static void log(Class<?> cls, Throwable ex) {
            LogUtils.log(cls, ex, LogWriterStrategy.Category.COLLECTOR);
        }

        public static void log(Throwable ex) {
            LogUtils.log(ex, LogWriterStrategy.Category.COLLECTOR);
        }

        /**
         * Creates a throwaway Exception only to capture the current call stack as text.
         */
        public static void printStack() {
            LogUtils.d("printstack" + Log.getStackTraceString(new Exception("No Exception,just print stack")),
                    LogWriterStrategy.Category.COLLECTOR);
        }
    }

    /**
     * Called from writeLog while logging is inactive, so a permission granted after setLogEnabled
     * can still switch file logging on at a later call.
     */
    private static void refreshLogState() {
        if (!loggingRequested) {
            return;
        }

        if (permissionGranted) {
            logActive = initWriter();
        } else {
            if (permissionChecker != null) {
                permissionGranted = permissionChecker.check();
            }
            if (permissionGranted) {
                logActive = initWriter();
            }
        }
    }

    /**
     * Uses double-checked creation on the volatile writer. Returns true whenever a writer exists,
     * and false only if construction threw.
     */
    private static boolean initWriter() {
        if (writer == null) {
            synchronized (LogUtils.class) {
                try {
                    if (writer == null) {
                        writer = new LogWriterStrategy(header.trim(), version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    //在Application或者基于Application的Context中才调用此方法
    public static void setLogEnabled(boolean enabled, Context context) {
        // Disabling only clears logActive. An existing writer is kept and is reused if logging is
        // enabled again.
        loggingRequested = enabled;
        if (enabled) {
            try {
                // With a context, file logging depends on the permission check. With null, the
                // header comes from SystemInfo and the writer is created without any check.
                if (context != null) {
                    header = " " + (new ContextInfo(context)).getInfo() + " ";
                    boolean hasPermission = initPermissionChecker(context);
                    if (hasPermission) {
                        logActive = initWriter();
                    } else {
                        Log.e(logTag, "No permission to access sdcard");
                    }
                } else {
                    header = " " + SystemInfo.getInfo() + " ";
                    logActive = initWriter();
                }
            } catch (Exception e) {
                e.printStackTrace();
                logActive = false;
            }
        } else {
            logActive = false;
        }
    }

    public static boolean isLogEnabled() {
        return logActive;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void printStack() {
        d("printstack" + Log.getStackTraceString(new Exception("No Exception,just print stack")),
                LogWriterStrategy.Category.LOCATOR);
    }

    private static String getStackString(Throwable thr) {
        if (thr == null) {
            return "";
        }
        return Log.getStackTraceString(thr);
    }

    /**
     * Only an Application, an Activity or a Service yields an application context. Any other
     * Context leaves permissionChecker as it was, so permissionGranted may stay false.
     */
    private static boolean initPermissionChecker(Context context) {
        if (context == null) {
            return false;
        }

        Context appContext = null;

        if (context instanceof Application) {
            appContext = context;
        } else {
            if (context instanceof Activity) {
                appContext = ((Activity) context).getApplicationContext();
            } else if (context instanceof Service) {
                appContext = ((Service) context).getApplicationContext();
            }
        }

        if (appContext != null) {
            permissionChecker = new PermissionChecker(appContext);
        }

        // A grant from an earlier call skips the check.
        if (permissionGranted) {
            return permissionGranted;
        }

        if (permissionChecker != null) {
            permissionGranted = permissionChecker.check();
        }

        return permissionGranted;
    }

    public static void d(String text) { d(text, LogWriterStrategy.Category.LOCATOR); }

    public static void d(String text, LogWriterStrategy.Category type) {
        writeLog(text, false, type);
    }

    public static void log(Class<?> cls, Throwable ex) {
        log(cls, ex, LogWriterStrategy.Category.LOCATOR);
    }

    public static void log(Class<?> cls, Throwable ex, LogWriterStrategy.Category type) {
        // A null class writes nothing, not even the stack. A null exception writes only the
        // class-name line.
        if (cls == null) {
            return;
        }
        writeLog(cls.getName() + " Exception ", true, type);
        if (ex == null) {
            return;
        }
        writeLog(getStackString(ex), true, type);
    }

    public static void log(Throwable ex) { log(ex, LogWriterStrategy.Category.LOCATOR); }

    public static void log(Throwable ex, LogWriterStrategy.Category type) {
        writeLog(" Exception ", true, type);
        if (ex == null) {
            return;
        }
        writeLog(getStackString(ex), true, type);
    }

    /**
     * Runs on the dispatcher thread. If the category's file no longer exists it is rebuilt, and if
     * no writer exists yet one is created first. When encryption is on, the whole line is
     * hex-encoded with LocationUtils.ba2hex before it is printed.
     */
    private static void writeLine(long tid, String log, LogWriterStrategy.Category type, String time) {
        try {
            if (writer != null) { //说明用户调用过log输出
                if (!writer.checkExist(type)) {
                    writer.rebuildWriter(type);
                }
            } else {
                logActive = initWriter();
            }
            if (writer != null && writer.checkExist(type)) {
                if (encryptEnabled) {
                    writer.println(LocationUtils.ba2hex((time + " Pid(): " + Process.myPid() + " T" + tid + header + log).getBytes()), type);
                } else {
                    writer.println(time + " Pid(): " + Process.myPid() + " T" + tid + log, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void writeLog(final String text, final boolean error, final LogWriterStrategy.Category type) {
        try {
            // If activation fails or throws while logActive is still false, the message is dropped
            // and does not reach logcat either.
            if (!logActive) {
                refreshLogState();
                if (!logActive) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!logActive) {
                return;
            }
        }

        // The thread id and timestamp are taken here, on the caller's thread, so they record when
        // the call was made rather than when the task runs.
        final long tid = Thread.currentThread().getId();
        final StringBuffer log = new StringBuffer("(1.0.18.3)").append(text);
        // A new SimpleDateFormat is made for each call, so no formatter instance is shared between
        // threads.
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // logActive is checked again because it may have been cleared before the task
                    // ran, and empty text is skipped. Logcat receives the bare text, while the
                    // file receives the version-prefixed line.
                    if (logActive && !TextUtils.isEmpty(text)) {
                        if (!error) {
                            Log.d(logTag, text);
                        } else {
                            Log.e(logTag, text);
                        }
                        writeLine(tid, log.toString(), type, time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
