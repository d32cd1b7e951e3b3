package cn.quavedex.dxs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用基类: 持有应用实例, 并记录当前存活的所有 Activity (按创建顺序, 最后一个在栈顶)。
 */
public class ApplicationBase extends Application {

    private static ApplicationBase sInstance;
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    public static ApplicationBase getApplicationBase() {
        return sInstance;
    }

    /**
     * 存活 Activity 的副本, 栈底在前。
     */
    public static List<Activity> getActivities() {
        synchronized (sActivities) {
            return new ArrayList<>(sActivities);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (sActivities) {
                    sActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (sActivities) {
                    sActivities.remove(activity);
                }
            }
        });
    }
}
