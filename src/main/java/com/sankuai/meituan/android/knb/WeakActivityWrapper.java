/*
 * Implements KNBWebHost by forwarding each call to an Activity held only through a weak reference,
 * so the wrapper does not keep the activity alive. Every method first resolves the reference. Once
 * the activity has been collected, the actions do nothing, getIntent and getHostActivity return
 * null, and canGoBack returns false.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Wraps a hosting activity with a weak reference.
 *
 */
public class WeakActivityWrapper implements KNBWebHost {

    private final WeakReference<Activity> activityRef;

    /**
     * Package-private, so only code in this package creates wrappers.
     */
    WeakActivityWrapper(Activity activity) {
        this.activityRef  = new WeakReference<>(activity);
    }
    @Override
    public void setIntent(Intent intent) {
        Activity activity = activityRef.get();
        if (activity != null) {
            // Replaces the activity's current intent.
            activity.setIntent(intent);
        }
    }

    @Override
    public void finish() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activityRef.get();
    }

    @Override
    public Intent getIntent() {
        Activity activity = activityRef.get();
        if (activity != null) {
            return activity.getIntent();
        }
        return null;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Passes the two values to overridePendingTransition as the enter and exit animations.
     */
    @Override
    public void setResult(int enterAnim, int exitAnim) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public boolean canGoBack() {
        // Reports true only while the activity is still referenced and not finishing.
        Activity activity = activityRef.get();
        if (activity != null) {
            return !activity.isFinishing();
        } else {
            return false;
        }
    }
}
