/*
 * ViewPager whose paging can be locked, and which catches IllegalArgumentException thrown during
 * touch handling and reports such events as unhandled.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    /**
     * When true, touches are neither intercepted nor consumed, so child views receive them and the
     * pager stays on its page.
     */
    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void toggleLock() {
        this.locked = !this.locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When unlocked, interception works as normal; an IllegalArgumentException returns false,
        // so children keep the gesture.
        if (!this.locked)
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Locked or failed events return false and are not consumed.
        try {
            if (!this.locked)
                return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }


}
