/*
 * Loads images into an ImageView through one shared Picasso instance, with optional rounded
 * clipping. with creates the shared instance once and returns a new loader that holds the target
 * weakly. The fluent setters store the radii, and a load call starts the request. Every load path
 * ends in applyRequest. It adds a placeholder, resizes to the view's fixed layout size, attaches
 * one transformation, and hands the request to the view. A positive maskRadius takes precedence
 * over cornerRadius.
 */
package com.garbetra.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.lang.ref.WeakReference;

// 基于Picasso的图片加载器，可设置圆角或圆形遮罩
public class ImageLoader {

    private Context context;
    /**
     * Held weakly so a pending loader does not keep the view alive; it is read once, when
     * applyRequest runs.
     */
    private WeakReference<ImageView> targetView;
    private int cornerRadius = 0;
    private int maskRadius;
    /**
     * Shared by every loader, so the first context passed to with decides which Picasso instance
     * is used.
     */
    private static Picasso picasso;

    private ImageLoader(Context context, ImageView target, Picasso picInstance) {
        this.context = context;
        // This writes the static field, and with passes that same instance, so the value stays the
        // same.
        this.picasso = picInstance;
        targetView = new WeakReference<ImageView>(target);
    }

    public ImageLoader setCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public static ImageLoader with(Context context, ImageView targetView) {
        if (picasso == null) {
            synchronized (ImageLoader.class) {
                if (picasso == null) {
                    // Only the first call's context is used to build Picasso; later contexts are
                    // only stored per loader.
                    picasso = Picasso.with(context);
                }
            }
        }
        return new ImageLoader(context, targetView, picasso);
    }

    public ImageLoader setMaskRadius(int maskRadius) {
        this.maskRadius = maskRadius;
        return this;
    }

    public void loadUri(Uri resourceUri, int placeholderId, int width, int height) {
        // applyRequest gets 0 here, so it adds no second placeholder. If the view has positive
        // layout width and height, the later resize replaces these dimensions.
        RequestCreator requestCreator = picasso.load(resourceUri).placeholder(placeholderId).resize(width, height);
        applyRequest(requestCreator, 0);
    }

    public void loadResource(int resId) {
        RequestCreator requestCreator = picasso.load(resId);
        applyRequest(requestCreator, 0);
    }

    private void applyRequest(RequestCreator requestCreator, int placeholderResId) {
        ImageView imageView = targetView.get();
        // Zero or negative means no placeholder.
        if (placeholderResId > 0) {
            requestCreator.placeholder(placeholderResId);
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only explicit sizes resize the request. A
        // 200 by 100 view gives resize(200, 100).
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            requestCreator.resize(layoutParams.width, layoutParams.height);
        }
        // With a mask radius of 10 and a corner radius of 20, only the mask transformation is
        // applied, using radius 10.
        if (maskRadius > 0) {
            requestCreator.transform(new RoundMaskTransformation());
        } else {
            if (cornerRadius > 0) {
                requestCreator.transform(new RoundCornerTransformation());
            }
        }
        requestCreator.into(imageView);
    }

    public void loadUrl(String url) {
        // A placeholder of 0 means none.
        loadUrlWithPlaceholder(url, 0);
    }

    public void loadUrlWithPlaceholder(String url, int placeHolder) {
        RequestCreator requestCreator = picasso.load(url);
        applyRequest(requestCreator, placeHolder);
    }

    /**
     * Reads the outer loader's cornerRadius at the moment the transformation runs.
     */
    private class RoundCornerTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap output = null;
            try {
                // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners stays
                // transparent.
                output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                Paint paint = new Paint();
                // The shader fills the rounded rectangle with the source pixels, so drawing that
                // shape draws the clipped image.
                BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                        BitmapShader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setAntiAlias(true);

                RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                // Picasso requires a transformation that returns a new bitmap to recycle the
                // source.
                source.recycle();
            } catch (Throwable t) {
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key as part of the cache key for the transformed result.
            return "RoundCorner";
        }
    }

    /**
     * Draws an opaque rounded shape, then draws the source over it in SRC_IN mode. Only source
     * pixels that fall inside the shape survive.
     */
    private class RoundMaskTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {

            Bitmap output = null;

            try {
                // If the output bitmap cannot be allocated, the source is returned untransformed.
                output = Bitmap.createBitmap(source.getWidth(),
                        source.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                Log.e(key(), "round error", e);
                return source;
            } catch (Error e) {
                Log.e(key(), "round error", e);
                return source;
            }

            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = maskRadius;

            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent, so everything outside the shape stays empty.
            canvas.drawARGB(0, 0, 0, 0);
            // The fill colour never shows, because SRC_IN keeps the source colour wherever the
            // shape is opaque.
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);
            // The source is recycled per Picasso's contract, since a different bitmap is returned.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return "round";
        }
    }

}
