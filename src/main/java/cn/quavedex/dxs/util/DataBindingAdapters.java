/*
 * Data-binding adapters that map custom layout attributes to image loading through
 * ImageLoadHelper, and to sized left compound drawables on TextViews. The generated binding code
 * calls each static method with the view and the new value whenever the bound value changes. Most
 * URL adapters skip the load when the URL is empty, so the view keeps its current image.
 * headerImage instead falls back to a circular default avatar, and the two adviser adapters pass
 * the URL on unchecked, together with a default avatar resource.
 */
package cn.quavedex.dxs.util;

import android.databinding.BindingAdapter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

public class DataBindingAdapters {
    //根据url显示网络加载占位图
    @BindingAdapter("imageUrlWithLoading")
    public static void setImageUrlWithLoading(ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadHelper.loadWithDefaultPlaceholder(DxsApplication.getInstance(), url, imageView);
        }

    }

    @BindingAdapter("loadAdviserHeader")
    public static void setLoadAdviserHeader(ImageView imageView, String url) {
        // An empty or null URL is still passed on, with the default adviser avatar, the 3dp value
        // and the opaque ARGB colour 0xff3ea2fc handed to the rounded load.
        ImageLoadHelper.loadAppContextRounded(url,imageView,R.mipmap.iv_default_advisor_avatar, DensityUtils.dpToPx(3.0F),
                0xff3ea2fc);
    }

    @BindingAdapter("advisorHeaderImage")
    public static void setAdvisorHeaderImage(ImageView imageView, String url) {
        ImageLoadHelper.loadAppContext(url,imageView,R.mipmap.iv_default_advisor_avatar);
    }

    @BindingAdapter("headerImage")
    public static void setHeaderImage(ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadHelper.loadAppContext(url,imageView,R.mipmap.qa_default_avatar);
        } else {
            // An empty URL shows the default avatar, loaded from resources with a circle crop,
            // rather than leaving the previous image in place.
            ImageLoadHelper.loadResourceCircle(imageView,R.mipmap.qa_default_avatar);
        }


    }


    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadHelper.loadImage(DxsApplication.getInstance(), url, imageView);
        }

    }

    @BindingAdapter("rrImageUrl")
    public static void setRrImageUrl(ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadHelper.loadWithTransform(DxsApplication.getInstance(), url, imageView);
        }
    }

    @BindingAdapter("serviceImageUrl")
    public static void setServiceImageUrl(ImageView imageView, String url) {
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadHelper.loadWithPlaceholder(DxsApplication.getInstance(), url, imageView, R.mipmap.service_defult);
        }
    }

    @BindingAdapter("drawableLeft_14_7")
    public static void setDrawableLeft14x7(TextView textView, Drawable drawable) {
        if (textView != null) {
            // bounds is always 0 here, so the drawable gets exactly dpToPx(14) by dpToPx(7)
            // pixels, placed at the top-left of Rect(0, 0, width, height).
            int bounds = 0;
            int width = DensityUtils.dpToPx(14.0F) + bounds;
            int height = DensityUtils.dpToPx(7.0F) + 0;
            ViewUtils.setLeftDrawable(textView.getContext(), textView, drawable, new Rect(0, 0, width, height));
        }
    }

    @BindingAdapter("drawableLeft_14_14")
    public static void setDrawableLeft14x14(TextView textView, Drawable drawable) {
        // A null TextView is ignored; otherwise this sizes the drawable like drawableLeft_14_7,
        // but square at 14dp by 14dp.
        if (textView != null) {
            int bounds = 0;
            int width = DensityUtils.dpToPx(14.0F) + bounds;
            int height = DensityUtils.dpToPx(14.0F) + 0;
            ViewUtils.setLeftDrawable(textView.getContext(), textView, drawable, new Rect(0, 0, width, height));
        }
    }


}
