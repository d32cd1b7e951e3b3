/*
 * A RelativeLayout that paints a touch ripple beneath its children. The ripple drawer is built on
 * attach with a 250 duration and a 0.3 maximum alpha. It receives every touch event and is stopped
 * and released on detach together with the listener. Each ACTION_DOWN clears rippleEnabled before
 * the drawer sees that event.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.android.yoda.interfaces.RippleListener;
import com.meituan.android.yoda.widget.tool.RippleDrawer;

public class RippleRelativeLayout extends RelativeLayout {

    private static final String TAG = "RippleRelativeLayout";

    RippleListener listener;

    boolean rippleEnabled = true;

    private RippleDrawer rippleDrawer = null;

    Runnable delayedRunnable = new DelayedRunnable(this);

    public RippleRelativeLayout(Context context) {
        super(context);
    }

    public RippleRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ripple is drawn before super.dispatchDraw so the children render on top of it; this
        // needs the drawer created in onAttachedToWindow.
        rippleDrawer.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rippleDrawer = new RippleDrawer(this).setDuration(250)
                .setMaxAlpha(0.3f).setListener(new RippleCallback(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rippleDrawer.stop();
        rippleDrawer = null;
        listener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cleared on every new press, before the event reaches the drawer.
            rippleEnabled = false;
        }
        rippleDrawer.handleTouch(event);
        // RelativeLayout's own handling decides the return value, and so whether later events of
        // the gesture arrive here.
        return super.onTouchEvent(event);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public RippleRelativeLayout setListener(RippleListener listener) {
        this.listener = listener;
        return this;
    }

}
