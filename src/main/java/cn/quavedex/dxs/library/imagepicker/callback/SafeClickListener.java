/*
 * Filters repeated clicks: onClick passes a click on to onSingleClick when the view id differs
 * from the last one seen or when more than 1000 ms have passed, and otherwise only logs it.
 */
package cn.quavedex.dxs.library.imagepicker.callback;

import android.view.View;

import cn.quavedex.dxs.library.util.LogUtil;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {

    private long lastClickTime = 0L;
    private int lastViewId = -1;
    public static final int MIN_CLICK_INTERVAL = 1000;
    public static final String TAG = "PerfectClickListener";

    @Override
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        int nowViewId = v.getId();
        // A click on a different view always passes and restarts the timer for that view; the
        // first click also passes, because the id starts at -1 or the time starts at 0.
        if (lastViewId != nowViewId) {
            lastViewId = nowViewId;
            lastClickTime = nowTime;
            onSingleClick(v);
            return;
        }
        if (nowTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = nowTime;
            onSingleClick(v);
        } else {
            LogUtil.log(TAG, "请不要再1秒钟内点击多次!");
        }
    }

    protected abstract void onSingleClick(View v);
}
