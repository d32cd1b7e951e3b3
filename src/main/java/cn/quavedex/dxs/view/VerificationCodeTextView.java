/*
 * A "get verification code" button that counts down after it is pressed. It sets itself as its own
 * click listener and keeps the caller's listener aside, calling it only while no countdown runs.
 * startCountdown sends handler messages once per interval, changing the label each second until it
 * returns to idle. Detaching drops pending ticks, and reattaching resumes them if counting is
 * still set.
 */
package cn.quavedex.dxs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class VerificationCodeTextView extends TextView implements View.OnClickListener {

    /**
     * Holds the caller's listener; the view's real listener is always this instance.
     */
    private OnClickListener clickListener;

    public VerificationCodeTextView(Context context) {
        this(context, null);
    }

    public VerificationCodeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isCounting() {
        return counting;
    }

    public VerificationCodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean counting;


    private String countdownSuffix = "S后可重新获取";

    private int countdown = 60;

    private String idleText = "获取验证码";

    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the view.
     * Trace: countdown goes from 60 to 59 on the first tick and shows 59 with the suffix, down to
     * 1. On the next tick it returns to the idle text and resets to 60, about 60 intervals after
     * starting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown > 1) {
                countdown--;
                setText(countdown + countdownSuffix);
                handler.sendEmptyMessageDelayed(0, intervalMillis);
            } else {
                counting = false;
                setClickable(true);
                setText(idleText);
                countdown = 60;
            }
        }
    };

    /**
     * Delay between ticks in milliseconds; it is used for every reschedule and for the resume on
     * attach.
     */
    private long intervalMillis = 1000;

    private void init(Context context) {
        // Calls super directly because the overridden setOnClickListener would only store the
        // listener, not register it.
        super.setOnClickListener(this);
        counting = false;
    }

    @Override
    public void onClick(View v) {
        if (!counting) {
            // Presses during a countdown are dropped and never reach the caller.
            clickListener.onClick(v);
        }
    }

    /**
     * The first tick is sent with no delay, so the label changes at once.
     */
    public void startCountdown() {
        setClickable(false);
        counting = true;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes every pending message, stopping the countdown without clearing counting.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the countdown after reattaching from the remaining value; the hasMessages check
        // prevents two chains of ticks.
        if (counting && !handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

}
