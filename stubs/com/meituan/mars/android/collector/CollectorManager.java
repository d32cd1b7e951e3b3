// Stand-in for the mars collector's CollectorManager (missing from the tree): the collector's background handler and its report alarm.
package com.meituan.mars.android.collector;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.meituan.mars.android.collector.reporter.ReporterAlarmReceiver;

public class CollectorManager {
    /** 上报间隔: 半小时 */
    static final long REPORT_INTERVAL = AlarmManager.INTERVAL_HALF_HOUR;

    private static volatile Handler handler;
    private static volatile Context appContext;

    /** 采集器启动: 记住 Context 并开出后台线程 */
    public static synchronized void start(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (handler == null) {
            HandlerThread thread = new HandlerThread("mars-collector");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /** 采集器没有启动时为 null */
    public static Handler getHandler() {
        return handler;
    }

    public static void resetAlarm() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(ReporterAlarmReceiver.ACTION_TIMEOUT);
        intent.setClass(context, ReporterAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.cancel(pi);
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + REPORT_INTERVAL, pi);
    }
}
