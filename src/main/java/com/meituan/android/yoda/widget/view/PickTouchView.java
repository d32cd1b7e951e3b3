/*
 * Collects taps on an image and marks each accepted tap with a numbered PickTouchIndexView badge
 * centered on it. onTouchEvent records the timing, position and pressure of each single-finger
 * release into touchPoints and calls performClick, which lands in onClick. onClick adds a badge
 * and a matching entry in indexPoints until maxIndexCount badges are placed, then hands all
 * collected data to the TriggerVerifyListener. Tapping a badge removes it and every later badge.
 * Child 0 is the inflated layout, and children 1 to indexCount-1 are badges whose numbers equal
 * their child positions; the removal logic relies on this.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.widget.layout.RoundRectFrameLayout;
import com.meituan.android.yoda.widget.tool.Point;

import java.util.ArrayList;
import java.util.List;

public class PickTouchView extends RoundRectFrameLayout implements View.OnClickListener {
    private static final String TAG = "PickTouchView";

    private BaseImageView pickImage;

    private BaseImageView loadingView;

    private View contentView;

    private int maxIndexCount = 5;

    /**
     * Number the next badge gets, and also the child position it is inserted at, so it is always
     * one more than the number of badges shown.
     */
    private int indexCount = 1;

    private int clickCount = 0;

    private long initTime = 0;

    private long firstClickTime = 0;

    /**
     * Milliseconds from initTime to the latest ACTION_DOWN and ACTION_UP; both values go into each
     * recorded Point.
     */
    private long downDelay = 0;

    private long upDelay = 0;

    private List<Point> indexPoints = new ArrayList<>();

    private List<Point> touchPoints = new ArrayList<>();

    private TriggerVerifyListener triggerListener;

    /**
     * Set when a second finger goes down during a gesture, so that the closing ACTION_UP records
     * no point and adds no badge.
     */
    boolean multiTouch = false;

    public PickTouchView(@NonNull Context context) {
        this(context, null);
    }

    public PickTouchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Position and pressure of the last accepted release; onClick reads them to build the badge's
     * Point and place the badge.
     */
    private int pointX = 0;
    private int pointY = 0;
    private float pressure = 0f;

    public PickTouchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setBitmap(Bitmap bitmap) {
        if (getContext() != null) {
            pickImage.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
        }
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.yoda_widget_pick_touch_view_layout, this, true);
        pickImage = (BaseImageView) contentView.findViewById(R.id.imgv_pick);
        loadingView = (BaseImageView) contentView.findViewById(R.id.loading_view);
        setOnClickListener(this);
    }

    /**
     * Removes every badge but keeps child 0, and restarts numbering at 1. touchPoints, the timing
     * fields and firstClickTime are left unchanged.
     */
    public void reset() {
        removeViews(1, getChildCount() - 1);
        indexCount = 1;
        clickCount = 0;
        indexPoints.clear();
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public int getMaxIndexCount() {
        return maxIndexCount;
    }

    @Override
    public void onClick(View v) {
        clickCount++;

        // Taps past the limit add no badge, but onTouchEvent has already stored them in
        // touchPoints and clickCount still grows.
        if (getChildCount() - 1 < maxIndexCount) {
            //-1是因为0的位置是根布局, [1, indexCount]是角标(包括结束点)
            final PickTouchIndexView indexView = new PickTouchIndexView(getContext());

            indexView.setIndex(indexCount);

            final Point point = new Point(pointX, pointY, pressure, downDelay, upDelay);
            indexPoints.add(point);

            indexView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = indexView.getIndex();
                    removeIndexViewsFrom(i);
                    Log.d(TAG, "onClick: index = " + i);
                }
            });

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Shifts the badge by half of 40dp so it is centered on the tap. For example, if 40dp
            // is 120px, a tap at (300, 200) gives margins of (240, 140).
            layoutParams.leftMargin = (int) (pointX - AppUtils.dpToPx(40.0F) / 2.0F);
            layoutParams.topMargin = (int) (pointY - AppUtils.dpToPx(40.0F) / 2.0F);

            // Inserting at position indexCount keeps each badge's number equal to its child
            // position.
            addView(indexView, indexCount, layoutParams);
            //存储当前Point对象的引用, 在触发onClick的时候可以移除其之后的indexPoint
            indexView.setTag(point);
            indexCount++;

            // True right after the badge numbered maxIndexCount is added, which is the fifth badge
            // with the default. The listener's first three arguments are initTime, firstClickTime
            // and the current time.
            if (indexCount - 1 == maxIndexCount) {
                if (triggerListener != null) {
                    triggerListener.onTrigger(initTime, firstClickTime, System.currentTimeMillis(), indexPoints, touchPoints, touchPoints.size());
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            // Returning true claims the gesture so that the later pointer and ACTION_UP events
            // arrive here.
            case MotionEvent.ACTION_DOWN:
                long downTime = System.currentTimeMillis();
                downDelay = downTime - initTime;
                multiTouch = false;

                // Only the first press counts, until a caller resets the value through
                // setFirstClickTime(0).
                if (firstClickTime == 0) firstClickTime = downTime;
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                return false;

            case MotionEvent.ACTION_UP:
                // Drops a release that followed a second finger and clears the flag for the next
                // gesture.
                if (multiTouch) {
                    multiTouch = false;
                    return false;
                }
                upDelay = System.currentTimeMillis() - initTime;

                pointX = (int) event.getX();
                pointY = (int) event.getY();
                pressure = event.getPressure();
                Point point = new Point(pointX, pointY, pressure, downDelay, upDelay);
                touchPoints.add(point);
                // This override replaces View.onTouchEvent, so a click happens only through this
                // performClick, which reaches onClick through the listener set in initView.
                performClick();

                return true;
        }
        return false;
    }

    public void setBitmap(int drawableResId) {
        Drawable drawable = getContext().getResources().getDrawable(drawableResId);
        if (pickImage != null) {
            pickImage.setImageDrawable(drawable);
        }
        loadingView.setVisibility(GONE);
    }

    @Override
    public void setClickable(boolean clickable) {
        Log.d(TAG, "setClickable: " + clickable);
        int childCount = getChildCount();
        // Starts at 1 to skip the inflated layout, so only the badges change.
        for (int i = 1; i < childCount; i++) {
            getChildAt(i).setClickable(clickable);
        }
        super.setClickable(clickable);
    }

    public void setFirstClickTime(long firstClickTime) {
        this.firstClickTime = firstClickTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    private void removeIndexViewsFrom(int from) {
        // Each pass removes the child now at position from, because later children shift down.
        // With badges 1 to 4 (indexCount 5) and from 2, three passes drop badges 2, 3 and 4, and
        // indexCount becomes 2.
        for (int i = from; i < indexCount; i++) {
            View v = getChildAt(from);
            if (v instanceof PickTouchIndexView) {
                PickTouchIndexView indexView = (PickTouchIndexView) v;
                Point point = (Point) indexView.getTag();
                indexPoints.remove(point);
            }
            removeViewAt(from);
        }
        this.indexCount = from;
    }

    public void setMaxIndexCount(int maxIndexCount) {
        this.maxIndexCount = maxIndexCount;
    }

    /**
     * The field is assigned the caller's list, so later taps are added to that same list.
     */
    public void setTouchPoints(List<Point> points) {
        this.touchPoints = points;
    }

    public void setTriggerVerifyListener(TriggerVerifyListener triggerListener) {
        this.triggerListener = triggerListener;
    }

    public interface TriggerVerifyListener {
        void onTrigger(long downDelay, long upDelay, long finishDelay, List<Point> indexPoints, List<Point> touchPoint, int count);
    }
}
