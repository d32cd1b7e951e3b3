/*
 * ScrollView that reports every scroll offset change to one optional listener and does not scroll
 * by itself to bring a focused child into view.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动距离的滚动控件
 */

public class DiagnosisScrollView extends ScrollView {
    private ScrollViewListener scrollListener = null;

    // 子控件获取焦点时不自动滚动
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // ScrollView scrolls by this delta to bring a focused or requested child rectangle on
        // screen; returning 0 keeps the current position.
        return 0;
    }

    public DiagnosisScrollView(Context context) {
        super(context);
    }

    public DiagnosisScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagnosisScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Passes the new offsets first and the previous ones after, as onScrollChanged
            // receives them; nothing is reported while no listener is set.
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Replaces any earlier listener; null stops the reports.
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrolled(DiagnosisScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
