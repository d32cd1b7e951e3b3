/*
 * Public entry point that forwards attach, detach and manual text-record calls to BehaviorBinder.
 * It adds a behavior token to request parameters through BehaviorCollector and flushes
 * BehaviorLogger through the shared FlushRunnable.
 */
package com.meituan.android.yoda.model.behavior;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;

import java.util.HashMap;

/**
 * 行为入口的集合类，所有行为收集方法都被此类统一管理，也将所有API逻辑封装在此类中；
 */
public class BehaviorReporter {

    public static void attachActivity(FragmentActivity activity) {
        BehaviorBinder.attachActivity(activity);
        // Logging is started after the binding, on every attach call.
        BehaviorLogger.start();
    }

    public static void detachActivity(FragmentActivity activity) {
        BehaviorBinder.detachActivity(activity);
    }

    public static void attachDialog(Dialog dialog) {
        BehaviorBinder.attachDialog(dialog);
    }

    /**
     * 外部可直接调用本方法，手动插入键盘行为数据记录
     */
    public static void recordViewEvent(View v, String text) {
        BehaviorBinder.recordViewEvent(v, text);
    }

    public static void appendData(@NonNull HashMap<String, String> data) {
        // The map is changed in place: a "_token" entry is added unless one is already present.
        BehaviorCollector.getInstance().generateToken(data);
    }

    public static void flush() {
        FlushRunnable.getInstance().run();
    }
}
