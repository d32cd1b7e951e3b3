package com.meituan.mars.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meituan.mars.android.collector.CollectorManager;
import com.meituan.mars.android.collector.reporter.ReporterAlarmReceiver;
import com.meituan.mars.android.libmain.updater.RoutineAlarmReceiver;
import com.sankuai.meituan.location.collector.provider.ConnectivityReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 定位: 清单里的三个广播接收器由各自的 Intent 触发并完成工作。 */
@RunWith(RobolectricTestRunner.class)
public class LocationReceiversTest {
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void sendTo(Class<?> receiver, String action) {
        app.sendBroadcast(new Intent(action).setClass(app, receiver));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void routineAlarmReschedulesOnlyForItsAction() {
        sendTo(RoutineAlarmReceiver.class, "some.other.action");
        assertNull(alarms.getNextScheduledAlarm());

        sendTo(RoutineAlarmReceiver.class, "com.meituan.android.common.locate.updater");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent next = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.meituan.android.common.locate.updater", next.getAction());
        assertEquals(RoutineAlarmReceiver.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void reporterAlarmRunsOnCollectorThreadAndResetsAlarm() throws Exception {
        // 采集器未启动时广播被丢弃
        sendTo(ReporterAlarmReceiver.class, ReporterAlarmReceiver.ACTION_TIMEOUT);
        assertNull(alarms.getNextScheduledAlarm());

        CollectorManager.start(app);
        sendTo(ReporterAlarmReceiver.class, ReporterAlarmReceiver.ACTION_TIMEOUT);
        Looper collector = CollectorManager.getHandler().getLooper();
        shadowOf(collector).idleFor(1, TimeUnit.SECONDS);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(ReporterAlarmReceiver.ACTION_TIMEOUT, shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void connectivityStateFollowsBroadcastExtra() {
        String action = "com.meituan.android.common.locate.provider.ConnectivityReceiver";
        app.sendBroadcast(new Intent(action).setClass(app, ConnectivityReceiver.class).putExtra("connection_state", "CONNECTED"));
        ShadowLooper.idleMainLooper();
        assertTrue(ConnectivityReceiver.isConnected);

        app.sendBroadcast(new Intent("other").setClass(app, ConnectivityReceiver.class).putExtra("connection_state", "IDLE"));
        ShadowLooper.idleMainLooper();
        assertTrue("other actions are ignored", ConnectivityReceiver.isConnected);

        app.sendBroadcast(new Intent(action).setClass(app, ConnectivityReceiver.class).putExtra("connection_state", "DISCONNECTING"));
        ShadowLooper.idleMainLooper();
        assertFalse(ConnectivityReceiver.isConnected);
    }
}
