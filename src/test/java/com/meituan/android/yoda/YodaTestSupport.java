package com.meituan.android.yoda;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.meituan.android.yoda.activity.YodaRouterTransparentActivity;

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
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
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

    Fragment fragment(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }
}
