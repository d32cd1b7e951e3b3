// Stand-in for the verification SDK's nine-picture stroke view (com.meituan.android.yoda.widget.view.TouchView), missing from the tree: an ImageView that records one stroke.
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meituan.android.yoda.widget.tool.Point;

import java.util.ArrayList;
import java.util.List;

public class TouchView extends ImageView {
    /** 0 按下，1 抬起，2 移动 */
    public interface TouchListener {
        void onTouchEvent(int event);
    }

    private static final int MAX_POINTS = 200;
    private final List<Point> motionList = new ArrayList<>();
    private TouchListener listener;
    private boolean touchable = true;
    private long initTime;
    private long firstDownTime;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public long getmFirstDownTime() {
        return firstDownTime;
    }

    public List<Point> getMotionList() {
        return motionList;
    }

    public void clearPath() {
        motionList.clear();
        clearColorFilter();
        invalidate();
    }

    public void reset() {
        clearPath();
        touchable = true;
    }

    public void showErrorState() {
        setColorFilter(Color.argb(80, 229, 57, 53));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        long t = System.currentTimeMillis() - initTime;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                motionList.clear();
                firstDownTime = System.currentTimeMillis();
                motionList.add(new Point(event.getX(), event.getY(), t, event.getPressure()));
                notify(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (motionList.size() < MAX_POINTS) {
                    motionList.add(new Point(event.getX(), event.getY(), t, event.getPressure()));
                    notify(2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                notify(1);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notify(int event) {
        if (listener != null) {
            listener.onTouchEvent(event);
        }
    }
}
