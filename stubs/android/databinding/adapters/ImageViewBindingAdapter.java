// Stand-in for ImageViewBindingAdapter of com.android.databinding:adapters 3.x (served only at 1.3.1): the member the bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView 的图片绑定。
 */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
