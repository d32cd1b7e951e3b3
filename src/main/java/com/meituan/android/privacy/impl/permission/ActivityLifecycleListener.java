/*
 * Hooks the permission guard into the lifecycle of every activity in the application. getInstance
 * lazily builds one shared listener using double-checked locking on a volatile field, and register
 * attaches its single callbacks object to an Application, ignoring null. The first created
 * activity is handed once to the guard's getContext, and every creation refreshes the guard's
 * system state. Resumed and stopped activities are added to and removed from the guard's task-top
 * record, and resume and destroy events are also forwarded to the permission request factory.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class ActivityLifecycleListener {
    public static final String TAG = "PGActivityLifecycleListener";
    /**
     * There is one callbacks object per listener, so every register call hands the same instance
     * to the application.
     */
    private final LifecycleCallbacks callbacks = new LifecycleCallbacks();
    private static volatile ActivityLifecycleListener instance;

    private ActivityLifecycleListener() {

    }

    public static ActivityLifecycleListener getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleListener.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleListener();
                }
            }
        }
        return instance;
    }

    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Cleared on the first onActivityCreated, so only the very first activity reaches
         * getContext; later creations only trigger the refresh.
         */
        private boolean firstCreate = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (firstCreate) {
                firstCreate = false;
                PermissionGuard.Holder.INSTANCE.getContext(activity);
            }
            PermissionGuard.Holder.INSTANCE.getSys().refresh();
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Paired with the removal in onActivityStopped, so an activity stays recorded from
            // resume until it stops, including while paused.
            PermissionGuard.Holder.INSTANCE.putTaskTopActivity(activity);
            PermissionRequestFactory.getInstance().onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            PermissionGuard.Holder.INSTANCE.removeTaskTopActivity(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            PermissionRequestFactory.getInstance().onActivityDestroyed(activity);
        }
    }
}
