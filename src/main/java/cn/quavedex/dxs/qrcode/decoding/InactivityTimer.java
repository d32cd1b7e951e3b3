package cn.quavedex.dxs.qrcode.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页无操作计时: 超过 INACTIVITY_DELAY_SECONDS 没有扫到结果就关闭页面
 */
public final class InactivityTimer {
    public static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private boolean shutdown;
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** 有操作 (扫到结果) 时重新计时 */
    public void onActivity() {
        handler.removeCallbacks(finishTask);
        if (!shutdown) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_SECONDS * 1000L);
        }
    }

    public void shutdown() {
        shutdown = true;
        handler.removeCallbacks(finishTask);
    }
}
