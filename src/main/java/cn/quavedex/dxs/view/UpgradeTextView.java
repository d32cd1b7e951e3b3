/*
 * A text view that animates trailing dots while an upgrade runs. showUpgrading starts a
 * self-rescheduling handler message; stopUpgrading cancels it and restores a clickable label.
 * Detaching pauses the cycle and reattaching resumes it while upgrading is still true.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class UpgradeTextView extends AppCompatTextView {

    private int dotCount;

    private boolean upgrading;

    /**
     * Bound to the main looper, so setText in each tick always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String append = "";
            // The cycle is none, one, two, three dots, then back to none, every 800 ms. The
            // handler keeps rescheduling itself until stopUpgrading or detaching from the window
            // removes message 0.
            if (dotCount == 3) {
                dotCount = 0;
                // Removes every dot from the current text instead of rebuilding the label.
                setText(getText().toString().replace(".", ""));
            } else {
                dotCount ++;
                for (int i = 0; i < dotCount; i++) {
                    append += ".";
                }
                setText("正在升级" + append);
            }
            handler.sendEmptyMessageDelayed(0, 800);
        }
    };

    public UpgradeTextView(Context context) {
        this(context, null);
    }

    public UpgradeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first dot appears 800 ms after this call; clicks stay off until stopUpgrading.
     */
    public void showUpgrading() {
        setText("正在升级");
        setClickable(false);
        upgrading = true;
        handler.sendEmptyMessageDelayed(0, 800);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checks for a pending message so reattaching does not start a second, parallel cycle.
        if (upgrading && !handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 800);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * Clearing the flag first stops onAttachedToWindow from restarting the cycle later.
     */
    public void stopUpgrading() {
        upgrading = false;
        handler.removeMessages(0);
        setClickable(true);
        setText("立即升级");
    }
}
