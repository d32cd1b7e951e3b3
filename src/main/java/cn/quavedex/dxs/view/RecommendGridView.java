/*
 * GridView that measures tall enough to show every row instead of scrolling, for use inside a
 * scrolling parent. setEmptyView also attaches the empty view to the grid's parent so that it can
 * be shown.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * @Desc 不需要滑动,能直接显示所有内容
 */

public class RecommendGridView extends GridView {

    public RecommendGridView(Context context) {
        super(context);
    }

    public RecommendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so shifting right by 2 keeps the size
        // within the size field while leaving the height effectively unbounded.
        int specNum = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, specNum);
    }

    @Override
    public final void setEmptyView(View emptyView) {
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        emptyView.setVisibility(View.VISIBLE);
        ((ViewGroup) getParent()).addView(emptyView);
        super.setEmptyView(emptyView);
    }
}
