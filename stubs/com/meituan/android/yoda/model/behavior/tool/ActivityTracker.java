// Stand-in for the verification SDK's page tracker (com.meituan.android.yoda.model.behavior.tool.ActivityTracker), missing from the tree: the pages attached for behaviour collection.
package com.meituan.android.yoda.model.behavior.tool;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker {
    private static final int MAX_RECORDS = 20;
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static final List<String> records = new ArrayList<>();

    private ActivityTracker() {
    }

    public static synchronized void add(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.add(new WeakReference<>(activity));
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add("+" + activity.getClass().getSimpleName());
    }

    public static synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        if (activity != null) {
            records.add("-" + activity.getClass().getSimpleName());
        }
    }

    /** 最后附着、仍存活的页面 */
    public static synchronized Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
