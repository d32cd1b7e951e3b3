// Stand-in for SwipeLayout (com.solo.library.SlideTouchView), not served by any registry.
package com.solo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that slides its front view (last child) left to uncover the views behind it (the other children,
 * laid out at the end). Released past half of the hidden width it stays open, otherwise it closes.
 */
public class SlideTouchView extends FrameLayout implements ISlide {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean open;
    private int position = -1;
    private OnOpenListener onOpenListener;

    public SlideTouchView(Context context) {
        this(context, null);
    }

    public SlideTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    View getFrontView() {
        return getChildCount() == 0 ? this : getChildAt(getChildCount() - 1);
    }

    private int hiddenWidth() {
        int width = 0;
        for (int k = 0; k < getChildCount() - 1; k++) {
            width = Math.max(width, getChildAt(k).getWidth());
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // hidden views sit at the end, under the front view
        for (int k = 0; k < getChildCount() - 1; k++) {
            View child = getChildAt(k);
            int w = child.getMeasuredWidth();
            child.layout(right - left - w, child.getTop(), right - left, child.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && hiddenWidth() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float base = open ? -hiddenWidth() : 0;
                float tx = Math.max(-hiddenWidth(), Math.min(0, base + ev.getX() - downX));
                getFrontView().setTranslationX(tx);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-getFrontView().getTranslationX() > hiddenWidth() / 2f) {
                    openSlide();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void openSlide() {
        getFrontView().setTranslationX(-hiddenWidth());
        if (!open) {
            open = true;
            if (onOpenListener != null) {
                onOpenListener.onOpen(this);
            }
        }
    }

    /** Closes the row. */
    @Override
    public void close() {
        open = false;
        getFrontView().setTranslationX(0);
    }

    boolean isOpen() {
        return open;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    interface OnOpenListener {
        void onOpen(SlideTouchView view);
    }
}
