/*
 * Horizontal 0–100 progress dialog that the user cannot cancel, and that only shows or dismisses
 * while the Activity it was created for still exists and is not finishing. The Activity is held
 * weakly, and any exception from the underlying show or dismiss is logged rather than thrown.
 */
package cn.quavedex.dxs.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 仅在所属Activity仍然存活时才显示或关闭的进度对话框
 */
public class SafeProgressDialog extends ProgressDialog {
    /**
     * Weak so that an open dialog does not keep a closed Activity reachable; get() returns null
     * once that Activity has been collected, which counts as not alive.
     */
    private WeakReference<Activity> activityRef;

    public SafeProgressDialog(Activity context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setIndeterminate(false);
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activityRef = new WeakReference<Activity>(context);
    }

    private boolean isActivityAlive() {
        // isDestroyed() exists only from API 17, so older devices rely on isFinishing() alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            if (isActivityAlive()) {
                super.dismiss();
            }
        } catch (Exception e) {
            Log.e("SafeProgressDialog", "dismiss()", e);
        }
    }

    @Override
    public void show() {
        try {
            if (isActivityAlive()) {
                super.show();
            }
        } catch (Exception e) {
            Log.e("SafeProgressDialog", "show()", e);
        }
    }
}
