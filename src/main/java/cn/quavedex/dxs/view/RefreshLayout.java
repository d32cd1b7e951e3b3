/*
 * Routes touch gestures to child views with one axis frozen, and reports downward pulls to a
 * RefreshListener for pull-to-refresh. On DOWN it stores a copy of the event. Each MOVE measures
 * distance and direction from that copy and, by the ratio dy/dx, forwards a copy of the event with
 * either its Y or its X pinned to the DOWN point. Flags set during MOVE (the axis locks,
 * movedDown, verticalMoving) decide on UP whether onRefresh or onReset fires. pullLimit, set
 * through setLimited, is both the threshold for verticalMoving and the bound for
 * setInVerticalMoving.
 */
package cn.quavedex.dxs.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class RefreshLayout extends LinearLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    boolean movedLeft = false;
    boolean movedRight = false;
    boolean movedUp = false;
    boolean movedDown = false;
    /**
     * Defaults to 0, so until setLimited is called any vertical distance above zero counts as
     * vertical moving.
     */
    private double pullLimit = 0;
    boolean verticalMoving = false;
    private boolean verticalLocked;
    private boolean horizontalLocked;
    float deltaX = 0;
    float deltaY = 0;
    /**
     * Copy of the gesture's DOWN event, taken with obtain because the framework recycles the event
     * it passes in. It is recycled and replaced on each DOWN and cleared on UP. MOVE reads it, so
     * a MOVE must follow a DOWN.
     */
    private MotionEvent downEvent;
    private static final int MAX_ALPHA = 255;


    public interface RefreshListener {
        void onRefresh();

        void onPull(float deltaX, float deltaY, int top);

        void onReset();
    }

    private RefreshListener refreshListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears any disallow-intercept request on every event, so a child's earlier request to
        // block interception does not carry over.
        requestDisallowInterceptTouchEvent(false);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                horizontalLocked = false;
                verticalLocked = false;
                if (downEvent != null) downEvent.recycle();
                downEvent = MotionEvent.obtain(ev);
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // 计算各滑动轴跑的距离
                deltaX = Math.abs(downEvent.getX() - (ev.getX()));
                deltaY = Math.abs(downEvent.getY() - (ev.getY()));
                // Ratio dy/dx is 0 for purely horizontal motion, Infinity when deltaX is 0 and
                // deltaY is not, and NaN when both are 0.
                float angle = deltaY / deltaX;

                // 判断各轴滑动方向
                movedLeft = downEvent.getX() > ev.getX();
                movedRight = downEvent.getX() < ev.getX();
                movedUp = downEvent.getY() > ev.getY();
                movedDown = downEvent.getY() < ev.getY();

                // Becomes true only once the vertical distance exceeds pullLimit; handleRelease
                // needs it to start a refresh.
                verticalMoving = deltaY > pullLimit;
                // 根据dx,dy计算的当前角度和临界角度的范围来判断应该执行什么行为
                return dispatchByAngle(ev, angle);
            case MotionEvent.ACTION_UP:
                // handleRelease must run before the flags and deltas below are reset, because it
                // reads them.
                boolean refresh = handleRelease();
                movedDown = false;
                verticalMoving = false;
                // 重置
                horizontalLocked = false;
                verticalLocked = false;
                if (downEvent != null) downEvent.recycle();
                downEvent = null;
                deltaX = 0;
                deltaY = 0;
                // When a refresh was started, children never receive this gesture's release.
                if (!refresh)
                    return super.dispatchTouchEvent(ev);
                else return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: dx 100 and dy 30 give 0.3, below 0.46, so convertToVertical pins Y and children see
     * only horizontal motion. dx 20 and dy 100 give 5, so convertToHorizontal pins X and reports
     * the pull. A MOVE with no horizontal distance returns true without reaching children.
     */
    private boolean dispatchByAngle(MotionEvent ev, float angle) {
        if (angle < 0.46) { //锁定水平轴
            MotionEvent converted = convertToVertical(ev);
            boolean handled = super.dispatchTouchEvent(converted);
            converted.recycle();
            return handled;
        } else if (Float.isInfinite(angle) || Float.isNaN(angle)) {
            return true;
        } else {  //锁定垂直轴
            MotionEvent converted = convertToHorizontal(ev);
            boolean handled = super.dispatchTouchEvent(converted);
            converted.recycle();
            return handled;
        }
    }

    /**
     * Shifts the layout bounds by distancY through layout(), only while the distance stays below
     * pullLimit; it does not notify the listener or change the scroll state.
     */
    public void setInVerticalMoving(float distancY) {
        if (distancY < pullLimit) {
            int top = (int) (getTop() + distancY);
            int bottom = (int) (getBottom() + distancY);
            layout(getLeft(), top, getRight(), bottom);
        }
    }

    public void setLimited(double pullLimit) {
        this.pullLimit = pullLimit;
    }

    /**
     * Passes MAX_ALPHA, 255, as the duration in milliseconds.
     */
    public void smoothScrollTo(int scrollView) {
        animateScrollTo(scrollView, MAX_ALPHA);
    }

    public void animateScrollTo(int height, int duration) {
        // Animates scrollY from its current value to height, applying each frame through scrollTo
        // with X fixed at 0.
        ValueAnimator animator = ValueAnimator.ofFloat(getScrollY(), height);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                RefreshLayout.this.scrollTo(0, (int) value);
            }
        });
        animator.start();
    }


    // 水平锁
    private MotionEvent convertToHorizontal(MotionEvent ev) {
        // Marks that a vertical-dominant move occurred in this gesture; handleRelease requires
        // this flag.
        horizontalLocked = true;
        MotionEvent convertedEvent = MotionEvent.obtain(ev);
        // onPull fires on every such MOVE while the finger is below the DOWN point, with the
        // current distances and the view's top.
        if (refreshListener != null && movedDown){
            refreshListener.onPull(deltaX,deltaY,getTop());
        }
        // If a horizontal-dominant move has already set verticalLocked in this gesture, Y is
        // pinned here instead of X.
        if (verticalLocked) {
            convertedEvent.setLocation(convertedEvent.getX(), downEvent.getY());
        } else {
            convertedEvent.setLocation(downEvent.getX(), convertedEvent.getY());
        }
        return convertedEvent;
    }

    // 垂直锁
    private MotionEvent convertToVertical(MotionEvent ev) {
        verticalLocked = true;
        MotionEvent convertedEvent = MotionEvent.obtain(ev);
        // If a vertical-dominant move has already set horizontalLocked in this gesture, X is
        // pinned here instead of Y.
        if (horizontalLocked) {
            convertedEvent.setLocation(downEvent.getX(), convertedEvent.getY());
        } else {
            convertedEvent.setLocation(convertedEvent.getX(), downEvent.getY());
        }
        return convertedEvent;
    }

    private boolean handleRelease() {
        if (refreshListener != null) {
            // deltaX and deltaY hold the last MOVE's values. Example with pullLimit 50: a final
            // move of dx 10 and dy 80 downward, after a vertical-dominant move, refreshes; dy 40
            // fails verticalMoving and leads to onReset. Without a listener neither callback fires
            // and false is returned.
            if ((deltaY > deltaX) && horizontalLocked && movedDown && verticalMoving) {
                refreshListener.onRefresh();
                return true;
            } else refreshListener.onReset();
        }
        return false;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
