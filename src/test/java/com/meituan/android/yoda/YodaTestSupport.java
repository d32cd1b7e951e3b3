package com.meituan.android.yoda;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.activity.YodaRouterTransparentActivity;

import cn.quavedex.dxs.host.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** 以调用方的方式启动验证中转页，并收集它广播出的结果。 */
final class YodaTestSupport {
    /** 最近一次结果广播：errorCode 1 成功，0 取消，-1 失败 */
    Intent result;
    ActivityController<YodaRouterTransparentActivity> controller;

    YodaRouterTransparentActivity start(String requestCode) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result = intent;
            }
        }, new IntentFilter("com.meituan.android.yoda.result"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YodaRouterTransparentActivity.class)
                .setData(Uri.parse("dxsyoda://verify?requestCode=" + requestCode));
        controller = Robolectric.buildActivity(YodaRouterTransparentActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 手指在 v 上从 (fromX, fromY) 拖到 (toX, toY)（v 内的坐标），触摸从窗口根分发 */
    static void drag(View v, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        root.dispatchTouchEvent(finger(MotionEvent.ACTION_DOWN, at[0] + fromX, at[1] + fromY));
        for (int i = 1; i <= 24; i++) {
            root.dispatchTouchEvent(finger(MotionEvent.ACTION_MOVE, at[0] + fromX + (toX - fromX) * i / 24, at[1] + fromY + (toY - fromY) * i / 24));
        }
        root.dispatchTouchEvent(finger(MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY));
    }

    /** 手指点在 v 内的 (x, y) */
    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(finger(MotionEvent.ACTION_DOWN, x, y));
        v.dispatchTouchEvent(finger(MotionEvent.ACTION_UP, x, y));
    }

    private static MotionEvent finger(int action, float x, float y) {
        return AppHost.finger(0, 0, action, x, y);
    }

    Fragment fragment(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }
}
