/*
 * Handles the updater's alarm broadcast. onReceive only posts a task to MainExecutor, and that
 * task drops a null context, a null intent or any action other than ACTION_TIMEOUT. Once those
 * checks pass, it resolves the application context, calls AlarmScheduler.schedule before running
 * UpdateManager's update, and finally calls Alog.e().
 */
package com.meituan.mars.android.libmain.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.MainExecutor;

/**
 * alarm接收器
 */
public class RoutineAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = RoutineAlarmReceiver.class.getSimpleName();

    /**
     * The broadcast intent's action must equal this string exactly; any other action, or no action
     * at all, is ignored.
     */
    static final String ACTION_TIMEOUT = "com.meituan.android.common.locate.updater";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtils.d(TAG + " broadcast received");
        MainExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                Context appContext = null;
                String action = null;

                if (context == null) {
                    LogUtils.d(TAG + " onReceivedContext is null");
                    return;
                }

                // A null intent leaves action null, so the equality check below fails and the task
                // returns after logging.
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    LogUtils.d(TAG + " intent is null");
                }

                if (!ACTION_TIMEOUT.equals(action)) {
                    LogUtils.d(TAG + " action is not right");
                    return;
                }

                // A failure in getApplicationContext is logged and then treated the same as a null
                // result.
                try {
                    appContext = context.getApplicationContext();
                } catch (Throwable throwable) {
                    LogUtils.log(getClass(), throwable);
                }

                if (appContext == null) {
                    LogUtils.d(TAG + " applicationContext is null");
                    return;
                }

                // Only the application context is passed on, never the receiver's own context, and
                // only after every check above has passed.
                AlarmScheduler.schedule(appContext);
                UpdateManager.getInstance().update(appContext);
                Alog.e();

                LogUtils.d(TAG + " action received and update alarm");
            }
        });
    }
}
