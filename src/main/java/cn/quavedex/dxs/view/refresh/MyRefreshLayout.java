package cn.quavedex.dxs.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MyRefreshLayout extends SmartRefreshLayout {

    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * success is checked first. When it is false, noMore wins over success2, and r is passed false
     * only when noMore is true.
     */
    public void finishWithResult(boolean success, boolean success2, boolean noMore) {
        if (success) {
            if (!success2) {
                e();
            } else {
                c();
            }
        } else {
            g();
            if (success2 || noMore) {
                if (noMore) {
                    r(false);
                } else {
                    a(false);
                    r(true);
                }
            } else {
                r(true);
                a(true);
            }
        }
    }

    /**
     * Does nothing unless the state is Refreshing or Loading.
     */
    public void finishCurrent() {
        if (getState() == RefreshState.Refreshing) {
            g();
        } else if (getState() == RefreshState.Loading) {
            c();
        }
    }
}
