/*
 * Gives click handlers a time gate: isFastClick returns false and records the time only when more
 * than 1500 ms have passed since the last accepted click.
 */
package cn.quavedex.dxs.library.imagepicker.callback;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;
    public static final int CLICK_INTERVAL = 1500;

    public boolean isFastClick(){
        boolean result = true;
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        if (now - lastClickTime > CLICK_INTERVAL) {
            result = false;
            lastClickTime = now;
        }
        return result;
    }
}
