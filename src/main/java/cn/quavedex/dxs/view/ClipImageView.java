package cn.quavedex.dxs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 修改头像页里显示待裁剪图片的控件 (页面只把它当作 ImageView 使用)。
 */
public class ClipImageView extends ImageView {

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
