/*
 * A GridView whose height grows to fit every row instead of being limited by its parent, so it
 * does not scroll on its own.
 */
package cn.quavedex.dxs.library.imagepicker.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //AT_MOST 加上极大的高度，使GridView展开显示全部内容而不滚动
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        //newHeightMeasureSpec的数值为 2^29-1，即
        //该GridView的高度最多扩张到 2^29-1的量
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
