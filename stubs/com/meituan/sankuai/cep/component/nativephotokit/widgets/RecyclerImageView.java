// Stand-in for the photo kit's grid image view (widgets.RecyclerImageView), which the tree lacks: an ImageView that drops its bitmap when detached.
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclerImageView extends ImageView {
    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
    }
}
