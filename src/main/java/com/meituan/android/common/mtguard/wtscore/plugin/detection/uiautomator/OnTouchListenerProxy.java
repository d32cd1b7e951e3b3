/*
 * Wraps a view's existing touch listener: each touch first hands the event to NBridge.main3 and
 * logs the first returned element along with the time taken, then forwards the event to the
 * wrapped listener and returns its result.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

public class OnTouchListenerProxy implements View.OnTouchListener {

    /**
     * The wrapped listener stays null until setOnTouchListener gets a non-null value.
     */
    private View.OnTouchListener origin;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != null && event != null) {
            check(event);
        }
        // Returns false when no listener was wrapped, so the view then treats the touch as not
        // consumed.
        return origin != null && origin.onTouch(v, event);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // A null argument is ignored, so any listener wrapped earlier is kept.
        if (onTouchListener == null) {
            return;
        }
        this.origin = onTouchListener;
    }

    private void check(MotionEvent event) {
        if (event == null) {
            return;
        }
        long s = System.currentTimeMillis();
        Object[] arr = (Object[]) NBridge.main3(12, new Object[]{event});
        int r = 0;
        if (arr != null) {
            // A null reply is logged as 0.
            r = (int) arr[0];
        }
        MTGuardLog.debug(MTGuardLog.TAG, "检测结果：" + r + " use: " + (System.currentTimeMillis() - s) + " ms");
    }

}
