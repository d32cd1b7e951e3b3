// Temporary stand-in for com.android.support:gridlayout-v7:28.0.0's GridLayout (served, but not yet among build/aars' AARs): delete once that AAR is added.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分享面板的宫格布局, 在 gridlayout-v7 加进构建之前由框架的 GridLayout 代替。
 */
public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
