/*
 * Extends SmartRefreshLayout with two helpers that end whichever refresh or load-more is running.
 * finishWithResult decides what to finish from three flags and sets the load-more and no-more-data
 * flags to match. finishCurrent decides from the layout's current state.
 */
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
     * success is checked first. When it is false, noMore wins over success2, and setEnableLoadMore
     * is passed false only when noMore is true.
     */
    public void finishWithResult(boolean success, boolean success2, boolean noMore) {
        // With success true, only a load-more is finished; success2 then chooses between a plain
        // finish and a finish with no more data.
        if (success) {
            if (!success2) {
                finishLoadMoreWithNoMoreData();
            } else {
                finishLoadMore();
            }
        } else {
            // Otherwise a refresh is ended. For example, (false, true, false) clears no-more data
            // and enables load-more, while (false, false, false) enables load-more but marks no
            // more data.
            finishRefresh();
            if (success2 || noMore) {
                if (noMore) {
                    setEnableLoadMore(false);
                } else {
                    setNoMoreData(false);
                    setEnableLoadMore(true);
                }
            } else {
                setEnableLoadMore(true);
                setNoMoreData(true);
            }
        }
    }

    /**
     * States other than Refreshing and Loading do nothing, so calling this while idle has no
     * effect.
     */
    public void finishCurrent() {
        if (getState() == RefreshState.Refreshing) {
            finishRefresh();
        } else if (getState() == RefreshState.Loading) {
            finishLoadMore();
        }
    }
}
