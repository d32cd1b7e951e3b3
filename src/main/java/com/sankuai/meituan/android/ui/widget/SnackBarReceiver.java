/*
 * Shows a one-shot snack bar on a weakly held activity when a local broadcast arrives. Once it
 * fires for a live activity, it unregisters itself and then reads the "message" and "showBottom"
 * extras. An empty message shows nothing.
 */
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;

import java.lang.ref.WeakReference;

class SnackBarReceiver extends BroadcastReceiver {

    /**
     * Weak so the receiver does not keep a closed activity alive.
     */
    WeakReference<Activity> activityWeakReference;

    SnackBarReceiver(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent data) {
        Activity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unregisters before the extras are checked, so a null intent or an empty message still
        // uses up the receiver. A gone or finishing activity returns earlier and leaves it
        // registered.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);

        if (data == null) {
            return;
        }

        String msg = data.getStringExtra("message");
        boolean showBottom = data.getBooleanExtra("showBottom", false);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // With showBottom the bar sits at the bottom centre, raised by 50 dp. Without it the bar
        // is centred with no margin.
        SnackBar.make(activity, msg, -1).setGravity(showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER)
                .setMargins(0, 0, 0, showBottom ? SnackBar.dipToPx(activity, 50f) : 0)
                .show();
    }
}
