/*
 * ViewPager whose swiping can be switched off, and is off until setScroll(true). While off, it
 * never intercepts, so children still get touches, and its own onTouchEvent consumes events
 * without paging.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滚动viewpager
 */

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning true claims the gesture while swiping is off, so it does not fall through to
        // views behind the pager.
        return true;
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
}
