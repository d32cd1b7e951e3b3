/*
 * ListView that takes part in nested scrolling as a child by delegating every NestedScrollingChild
 * call to a NestedScrollingChildHelper. onTouchEvent starts a vertical nested scroll on down and
 * offers each move to the parent before the list scrolls. It then offers the rest after, and stops
 * on up or cancel. It works on a copy of the event and shifts that copy by how far the parent has
 * moved this view, so the list sees steady coordinates.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NestedListView extends ListView implements NestedScrollingChild, NestedScrollingParent {
    /**
     * Reused output arrays filled by the helper; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    /**
     * Last touch y, in coordinates already shifted by nestedYOffset.
     */
    private int lastMotionY;
    /**
     * Total vertical shift of this view in the window caused by the parent during the current
     * gesture; reset on each down.
     */
    private int nestedYOffset;

    private NestedScrollingChildHelper nestedHelper;

    public NestedListView(Context context) {
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created before setNestedScrollingEnabled, because the override delegates
        // to it.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }


    @Override
    public boolean dispatchNestedFling(float vx, float vy, boolean consumed) {
        return nestedHelper.dispatchNestedFling(vx, vy, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float vx, float vy) {
        return nestedHelper.dispatchNestedPreFling(vx, vy);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        // Works on a copy so the offsets applied below do not alter the caller's event; the copy
        // is recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        event.offsetLocation(0, nestedYOffset);
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up. For example, going from y=500 to
                // y=480 gives 20.
                int deltaY = lastMotionY - y;
                lastMotionY = y;
                // The parent gets the first chance. If it consumes 12 of the 20, deltaY drops to
                // 8, and lastMotionY and the event are corrected by however far the parent moved
                // this view.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastMotionY = y - scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(event);
                // Afterwards, the remaining deltaY is offered to the parent as unconsumed, and any
                // further movement of this view is folded into the offsets.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }

                break;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event);
                lastMotionY = y;
                // Starting on down lets the helper find a cooperating parent before the first move
                // arrives.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(event);
                // The nested scroll ends on up and on cancel.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return returnValue;
    }
}
