package cn.quavedex.dxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页的下拉刷新布局: 在分发触摸事件前先交给 OnTouchEventListener, 由首页决定此时能否下拉刷新。
 */
public class HomeSmartRefreshLayout extends SmartRefreshLayout {

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent ev);
    }

    private OnTouchEventListener onTouchEventListener;

    public HomeSmartRefreshLayout(Context context) {
        super(context);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.onTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchEventListener != null) {
            onTouchEventListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
