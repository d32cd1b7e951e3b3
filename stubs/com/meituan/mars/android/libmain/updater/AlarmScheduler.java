// Stand-in for the mars location SDK's AlarmScheduler (missing from the tree): sets the next config-update alarm that RoutineAlarmReceiver answers.
package com.meituan.mars.android.libmain.updater;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

class AlarmScheduler {
    /** 配置更新间隔: 一天 */
    static final long INTERVAL = AlarmManager.INTERVAL_DAY;

    static void schedule(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(RoutineAlarmReceiver.ACTION_TIMEOUT);
        intent.setClass(context, RoutineAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL, pi);
    }
}
