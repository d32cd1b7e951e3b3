package cn.quavedex.dxs.library.pullrefreshlayout.normalstyle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 购买记录页的下拉刷新容器。
 */
public class NestRefreshLayout extends SwipeRefreshLayout {

    public NestRefreshLayout(Context context) {
        super(context);
    }

    public NestRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
