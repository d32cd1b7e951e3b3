package cn.quavedex.dxs.library.pullrefreshlayout.normalstyle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 购买记录页的下拉刷新容器: 可分别关掉下拉刷新与上拉加载。
 */
public class NestRefreshLayout extends SwipeRefreshLayout {
    private boolean pullLoadEnable = true;

    public NestRefreshLayout(Context context) {
        super(context);
    }

    public NestRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public boolean isPullLoadEnable() {
        return pullLoadEnable;
    }
}
