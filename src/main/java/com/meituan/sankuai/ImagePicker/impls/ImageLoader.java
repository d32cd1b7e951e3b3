package com.meituan.sankuai.ImagePicker.impls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.lang.ref.WeakReference;

/**
 * Builds image requests for one ImageView. The view is held weakly, so every load call does
 * nothing once the view has been collected; the context is held strongly.
 */
public class ImageLoader {


    /**
     * A new loader is made on each call, so options set on one loader do not carry over to the
     * next.
     */
    public static ImageLoader with(Context context, ImageView imageView) {

        return new ImageLoader(context, imageView, Glide.with(context));
    }

    private WeakReference<ImageView> imageViewRef;

    private Context context;

    private RequestManager requestManager;

    private int cornerRadius = 0;
    /**
     * Treated as a flag: any value above 0 adds the circle transformation.
     */
    private int circleCrop;

    /**
     * Holds no state, so one instance serves every loader.
     */
    private static TagResetListener listener = new TagResetListener();

    private ImageLoader(Context context, ImageView imageView, RequestManager requestManager) {

        this.context = context;

        this.requestManager = requestManager;

        this.imageViewRef = new WeakReference<>(imageView);
    }

    public ImageLoader setCircleCrop(int circleCrop) {

        this.circleCrop = circleCrop;

        return this;
    }

    public ImageLoader setCornerRadius(int corner) {

        this.cornerRadius = corner;

        return this;
    }


    /**
     * Returns true when the view already carries the same tag, telling the caller to skip the
     * load. Otherwise it stores newTag and returns false. An empty newTag matches the "" that
     * TagResetListener leaves after a failure.
     */
    private boolean checkAndSetTag(ImageView imageView, String newTag) {

        if (imageView.getTag(R.id.id_image_load_image_tag) != null) {

            final Object tag = imageView.getTag(R.id.id_image_load_image_tag);

            if (tag instanceof String) {

                final String oldTag = (String) tag;

                if (TextUtils.equals(oldTag, newTag)) {
                    return true;
                }
            }
        }

        imageView.setTag(R.id.id_image_load_image_tag, newTag);

        return false;
    }


    /**
     * 加载Uri
     *
     * @param uri         图片地址
     * @param placeholder 占位图
     * @param width       限制的宽度
     * @param height      限制的高度
     */
    public void loadUri(final Uri uri, final int placeholder, int width, int height) {

        ImageView imageView = imageViewRef.get();

        if (imageView == null) return;

        DrawableTypeRequest request = requestManager.load(uri);

        // Only loadUri and load(String, int) attach the listener, so a failed resource load never
        // resets the tag.
        request.listener(listener);

        if (placeholder != 0) {
            request.placeholder(placeholder).error(placeholder);
        }

        // With both options set, both transformations are passed, circle first.
        if (circleCrop > 0) {

            request.transform(new CircleCropTransformation(context));

        }

        if (cornerRadius > 0) {

            request.transform(new CenterCropRoundTransformation(context, cornerRadius));

        }

        // A size is passed only when both sides are positive.
        if (width > 0 && height > 0) {

            request.override(width, height);

        }

        request.dontAnimate();

        request.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }


    /**
     * 加载本地图片
     *
     * @param imageResource 图片资源的ID
     */
    public void loadResource(int imageResource, boolean checkTag) {

        if (checkTag) {

            ImageView imageView = imageViewRef.get();

            if (imageView == null) {
                return;
            }

            if (checkAndSetTag(imageView, String.valueOf(imageResource))) {
                return;
            }

        }

        loadResource(imageResource);

    }

    /**
     * 加载本地图片
     *
     * @param imageResource 图片资源的ID
     */
    public void loadResource(int imageResource) {

        ImageView imageView = imageViewRef.get();

        if (imageView == null) return;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        DrawableTypeRequest request = requestManager.load(Integer.valueOf(imageResource));

        if (circleCrop > 0) {

            request.transform(new CircleCropTransformation(context));

        }

        if (cornerRadius > 0) {

            request.transform(new CenterCropRoundTransformation(context, cornerRadius));

        }

        // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed layout sizes are passed on.
        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {

            request.override(layoutParams.width, layoutParams.height);

        }

        request.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param path 图片URL链接的地址
     */
    public void load(String path) {
        // No placeholder and no tag check.
        load(path, 0);
    }


    public void load(String path, int placeholder, boolean checkTag) {

        if (checkTag) {

            ImageView imageView = imageViewRef.get();

            if (imageView == null) {
                return;
            }

            if (checkAndSetTag(imageView, path)) {
                return;
            }

        }

        load(path, placeholder);
    }


    /**
     * 加载网络图片
     *
     * @param path 图片URL链接的地址
     */
    public void load(String path, int placeholder) {

        ImageView imageView = imageViewRef.get();

        if (imageView == null) return;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // An empty path is passed as null.
        DrawableTypeRequest request = requestManager.load(TextUtils.isEmpty(path) ? null : path);

        request.listener(listener);

        if (placeholder != 0) {
            request.placeholder(placeholder).error(placeholder);
        }

        if (circleCrop > 0) {

            request.transform(new CircleCropTransformation(context));
        }

        if (cornerRadius > 0) {

            request.transform(new CenterCropRoundTransformation(context, cornerRadius));

        }

        if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {

            request.override(layoutParams.width, layoutParams.height);

        }

        request.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }


    /**
     * 圆角的裁剪
     */
    private class CenterCropRoundTransformation extends BitmapTransformation {

        private float radius = 0f;


        public CenterCropRoundTransformation(Context context, int corner) {
            super(context);

            // Corner is in dp, scaled by the system density rather than the context's: 8 at
            // density 3.0 gives 24 px.
            radius = corner * Resources.getSystem().getDisplayMetrics().density;

        }

        /**
         * Crops to the output aspect ratio, falls back to the untouched bitmap if that throws,
         * then rounds the corners.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            Bitmap centerCrop;

            try {
                centerCrop = centerCrop(toTransform, outWidth, outHeight);

            } catch (Throwable e) {
                Log.e("", "", e);
                centerCrop = null;
            }

            if (centerCrop == null) {
                centerCrop = toTransform;
            }

            return roundCorners(pool, centerCrop);

        }

        @Override
        public String getId() {
            // The id changes with the rounded radius, so different radii give different ids.
            return CenterCropRoundTransformation.class.getName() + Math.round(radius);
        }


        /**
         * 创建圆角的图片
         *
         * @param pool
         * @param source
         * @return
         */
        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {

            if (source == null) return null;

            Bitmap result = null;


            try {

                // A pooled bitmap is reused when one is available; otherwise a new one is
                // allocated.
                result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

                if (result == null) {

                    result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(result);

                Paint paint = new Paint();

                paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

                paint.setAntiAlias(true);

                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

                canvas.drawRoundRect(rectF, radius, radius, paint);

            } catch (Throwable e) {
                Log.e("", "", e);
            }

            // On any drawing failure the unrounded bitmap is returned.
            if (result != null) {
                return result;
            } else {
                return source;
            }
        }

        /**
         * 中心的图片裁剪
         *
         * @param source
         * @param targetWidth
         * @param targetHeight
         * @return
         */
        private Bitmap centerCrop(Bitmap source, int targetWidth, int targetHeight) {
            // Crops to the target aspect ratio without scaling. Example: 400x300 into 100x100
            // gives nw = 300 and an x offset of 50, so the result is 300x300. A zero target height
            // throws ArithmeticException, which the caller catches.
            Bitmap result;

            float imageRatio = (float) source.getWidth() / source.getHeight();
            float targetRatio = (float) targetWidth / targetHeight;

            if (targetRatio > imageRatio) {
                int nh = source.getWidth() * targetHeight / targetWidth;
                result = Bitmap.createBitmap(source, 0, (source.getHeight() - nh) / 2,
                        source.getWidth(), nh);
            } else {
                int nw = source.getHeight() * targetWidth / targetHeight;
                result = Bitmap.createBitmap(source, (source.getWidth() - nw) / 2, 0,
                        nw, source.getHeight());
            }

            return result;
        }
    }

    /**
     * 圆形的裁剪
     */
    private class CircleCropTransformation extends BitmapTransformation {

        public CircleCropTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        @Override
        public String getId() {
            return CircleCropTransformation.class.getName();
        }


        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {

            if (source == null) return null;

            // Takes the largest centered square: 400x300 gives size 300, x 50, y 0 and a circle of
            // radius 150. Unlike the rounded version, exceptions here are not caught.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;

            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();

            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            paint.setAntiAlias(true);

            float r = size / 2f;

            canvas.drawCircle(r, r, r, paint);

            return result;
        }
    }


    /**
     * 加载失败时清空ImageView上的标记，以便再次加载
     */
    private static class TagResetListener implements com.bumptech.glide.request.RequestListener {


        /**
         * On failure, resets the tag of an ImageView target to "" so the next tag-checked load of
         * the same path runs again instead of being skipped.
         */
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {

            if (target instanceof com.bumptech.glide.request.target.ViewTarget) {

                final com.bumptech.glide.request.target.ViewTarget noti = (com.bumptech.glide.request.target.ViewTarget) target;

                if (noti.getView() instanceof ImageView) {

                    final Object tag = noti.getView().getTag(R.id.id_image_load_image_tag);

                    if (tag != null) {

                        noti.getView().setTag(R.id.id_image_load_image_tag, "");

                    }
                }
            }

            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
                         boolean isFirstResource) {
            return false;
        }

    }
}
