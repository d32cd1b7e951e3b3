/*
 * Receives the reporter alarm broadcast and, on the collector's shared handler, re-arms the alarm
 * and starts an upload. onReceive only posts a task. That task drops the broadcast when the
 * context is null, when the action is not ACTION_TIMEOUT, or when no application context can be
 * obtained.
 */
package com.meituan.mars.android.collector.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.meituan.mars.android.collector.CollectorManager;
import com.meituan.mars.android.collector.utils.LogUtils;

public class ReporterAlarmReceiver extends BroadcastReceiver {
    /**
     * The alarm intent must carry this action; any other action, or a null intent, is ignored by
     * the posted task.
     */
    public static final String ACTION_TIMEOUT = "com.meituan.mars.android.collector.reporter";

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Without a handler from CollectorManager the broadcast is dropped here with no retry.
        final Handler handler = CollectorManager.getHandler();
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                String action = null;
                if (intent != null) {
                    action = intent.getAction();
                }

                if (!ACTION_TIMEOUT.equals(action)) {
                    return;
                }

                Context appContext = null;
                // A failure in getApplicationContext is only logged; the null check below then
                // ends the task.
                try {
                    appContext = context.getApplicationContext();
                } catch (Throwable e) {
                    LogUtils.log(ReporterAlarmTag.class, e);
                }
                if (appContext == null) {
                    return;
                }

                LogUtils.d(ReporterAlarmTag.class.getSimpleName() + " received");
                // The alarm is re-armed before the upload starts, so an exception thrown from
                // upload does not skip rescheduling.
                CollectorManager.resetAlarm();
                ReportUploader.upload(appContext);
            }
        });
    }

    // Class whose name tags the log output of the alarm task
    private static class ReporterAlarmTag {
    }

}
