package cn.quavedex.dxs.util.scancode.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 扫码页显示二维码图片的控件 (页面只把它当作 ImageView 使用)。
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
