// Stand-in for the Titans SDK's WebView (widget.TitansWebView), which the tree lacks: a WebView that can ignore touches.
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TitansWebView extends WebView {
    private boolean filterTouch;

    public TitansWebView(Context context) {
        super(context);
    }

    public TitansWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterTouch(boolean filterTouch) {
        this.filterTouch = filterTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !filterTouch && super.onTouchEvent(event);
    }
}
