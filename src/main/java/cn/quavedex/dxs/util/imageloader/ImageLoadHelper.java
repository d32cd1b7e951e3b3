/*
 * Static helpers wrap Glide to put images from URLs, URIs, resource ids, files, byte arrays and
 * assets into ImageViews, and to fetch bitmaps or files either blocking or on a worker. Most
 * view-loading methods pick the request owner the same way: a BaseBindingActivity that reports
 * itself alive gets an activity-scoped Glide request, and anything else gets a request made with
 * the DxsApplication instance. The options often differ between those two branches, so the same
 * call can render differently depending on the activity state. URL and Uri inputs first pass
 * through resolveUrl or resolveUri, which return them unchanged. Most methods catch and print any
 * exception raised while building the request, so the call returns without rethrowing.
 */
package cn.quavedex.dxs.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.webkit.URLUtil;
import android.widget.ImageView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.minterface.ImageLoadListener;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.FileUtils2;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ThreadUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoadHelper {
    private static final boolean DEBUG = false;
    private static final String TAG = "ImageLoadHelper";

    /**
     * A null or empty URL loads nothing. Only the live-activity path trims the URL and applies the
     * placeholder; the fallback path uses the raw URL and ignores it.
     */
    public static void loadWithPlaceholder(final Context context, String url, ImageView imageView, int placeholderResId) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            // Glide.with rejects a destroyed activity, which is why the liveness check picks the
            // owner; any other failure while the request is built lands in the catch below and is
            // only printed.
            try {
                if (StringUtils.isNotEmpty(resolvedUrl)) {
                    // Use the activity only while it is alive, otherwise fall back to the application context
                    if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                        // centerCrop fills the view's bounds and crops the overflow; the fallback
                        // request has no crop and no placeholder, so the same URL can be framed
                        // differently depending on which branch ran.
                        Glide.with(context).load(resolvedUrl.trim()).placeholder(placeholderResId).centerCrop().into(imageView);
                    } else {
                        Glide.with(DxsApplication.getInstance()).load(resolvedUrl).into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same guards and branching as loadWithPlaceholder, with no placeholder or crop on either
     * path; a null or empty URL leaves whatever the view already shows.
     */
    public static void loadImage(final Context context, String url, ImageView imageView) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (StringUtils.isNotEmpty(resolvedUrl)) {
                    if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                        Glide.with(context).load(resolvedUrl.trim()).into(imageView);
                    } else {
                        Glide.with(DxsApplication.getInstance()).load(resolvedUrl).into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadWithFixedPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        // Null context or view is still handled, because loadRoundedWithSize checks both before
        // building the request.
        loadRoundedWithSize(context, url, imageView, placeholderResId, 5);
    }

    /**
     * The live path always uses R.mipmap.service_defult as placeholder and crops to fill; the
     * fallback path loads the raw, untrimmed URL with neither.
     */
    public static void loadWithDefaultPlaceholder(final Context context, String url, ImageView imageView) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (StringUtils.isNotEmpty(resolvedUrl)) {
                    if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                        Glide.with(context).load(resolvedUrl.trim()).placeholder(R.mipmap.service_defult).centerCrop().into(imageView);
                    } else {
                        Glide.with(DxsApplication.getInstance()).load(resolvedUrl).into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is no emptiness check, so a null or empty URL is still handed to Glide. The
     * RoundedCornersTransformation2 with 5 is applied only on the fallback path; the live-activity
     * path loads with Glide's defaults.
     */
    public static void loadWithTransform(Context context, String url, ImageView imageView) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUrl).into(imageView);
                } else {
                    // The transformation is constructed with the caller's context even though the
                    // request itself is owned by the application instance.
                    Glide.with(DxsApplication.getInstance()).load(resolvedUrl).transform(new RoundedCornersTransformation2(context, 5)).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like loadImage but with no emptiness check and no trim, so the URL reaches Glide exactly as
     * passed.
     */
    public static void loadSimple(Context context, String url, ImageView imageView) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUrl).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUrl).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadAsset(Context context, String assetPath, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load("file:///android_asset/" + assetPath).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load("file:///android_asset/" + assetPath).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when context is a live BaseBindingActivity; in every other case nothing is loaded
     * and the listener is never called. The listener is required, because each callback calls it
     * directly, while imageView may be null.
     */
    public static void loadImageWithCallback(Context context, String url, final ImageView imageView, final ImageLoadListener imageLoadListener) {
        final String resolvedUrl = resolveUrl(url);
        if (context != null && (context instanceof BaseBindingActivity) && ((BaseBindingActivity) context).isAlive()) {
            // asBitmap decodes to a Bitmap instead of a drawable; the no-argument SimpleTarget
            // requests the original size. skipMemoryCache(false) keeps the memory cache in use,
            // and DiskCacheStrategy.ALL stores both the source and the transformed result on disk.
            Glide.with(context).load(resolvedUrl).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception exc, Drawable drawable) {
                    super.onLoadFailed(exc, drawable);
                    // The listener receives only the URL, not the exception passed to this
                    // callback.
                    imageLoadListener.onLoadError(resolvedUrl);
                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                    super.onLoadStarted(drawable);
                    // Glide calls this when the request begins, before either the success or the
                    // failure callback.
                    imageLoadListener.onBegin(resolvedUrl);
                }

                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                    // A SimpleTarget is not bound to any view, so the bitmap has to be set by
                    // hand; without this line the listener would get the image but the view would
                    // stay unchanged.
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                    imageLoadListener.onLoadSuccess(resolvedUrl, bitmap);
                }
            });
        }
    }

    /**
     * drawable picks the placeholder on the live path, and a null drawable falls back to
     * R.mipmap.service_defult. dontAnimate makes the image replace the placeholder without a fade.
     * The fallback path ignores drawable entirely.
     */
    public static void loadWithFallback(Context context, String url, ImageView imageView, Drawable drawable) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (StringUtils.isNotEmpty(resolvedUrl)) {
                    if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                        if (drawable == null) {
                            Glide.with(context).load(resolvedUrl.trim()).placeholder(R.mipmap.service_defult).centerCrop().dontAnimate().into(imageView);
                        } else {
                            Glide.with(context).load(resolvedUrl.trim()).placeholder(drawable).centerCrop().dontAnimate().into(imageView);
                        }
                    } else {
                        Glide.with(DxsApplication.getInstance()).load(resolvedUrl).into(imageView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The placeholder is applied on both paths but the rounded transformation only on the fallback
     * path; like loadWithTransform there is no emptiness check on the URL.
     */
    public static void loadWithPlaceholderTransform(Context context, String url, ImageView imageView, int placeholderResId) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUrl).placeholder(placeholderResId).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUrl).transform(new RoundedCornersTransformation2(context, 5)).placeholder(placeholderResId).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both transformations are wrapped into one MultiTransformation. radiusDp goes
     * through dp2px and the margin is 0. The given context is always used, with no liveness check.
     */
    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int placeholderResId, int radiusDp) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                // MultiTransformation runs its parts in order: CenterCrop first, then the corners
                // are cut on the cropped bitmap, so they sit at the edges the view shows.
                // bitmapTransform replaces Glide's default fitting, so the explicit CenterCrop is
                // the only crop step here.
                Glide.with(context).load(resolvedUrl).bitmapTransform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, DensityUtils.dp2px(radiusDp), 0))).placeholder(placeholderResId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An Integer model makes Glide treat the value as a resource id; no placeholder or
     * transformation is applied on either path.
     */
    public static void loadResourceId(Context context, Integer num, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(num).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(num).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike most helpers, both paths apply the same placeholder, crop and dontAnimate, differing
     * only in the request owner; a null drawable selects R.mipmap.service_defult in either path.
     */
    public static void loadBytes(Context context, byte[] bArr, ImageView imageView, Drawable drawable) {
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    if (drawable == null) {
                        Glide.with(context).load(bArr).placeholder(R.mipmap.service_defult).centerCrop().dontAnimate().into(imageView);
                    } else {
                        Glide.with(context).load(bArr).placeholder(drawable).centerCrop().dontAnimate().into(imageView);
                    }
                } else if (drawable != null) {
                    Glide.with(DxsApplication.getInstance()).load(bArr).placeholder(drawable).centerCrop().dontAnimate().into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(bArr).placeholder(R.mipmap.service_defult).centerCrop().dontAnimate().into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The placeholder and the CircleBorderTransformation are applied on both paths. Unlike
     * loadUriWithPlaceholder, a null Uri is not filtered out and goes to Glide as is. The body
     * matches loadUriCircle.
     */
    public static void loadUri(final Context context, Uri uri, ImageView imageView) {
        Uri resolvedUri = resolveUri(uri);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUri).placeholder(R.mipmap.ic_logo_circle).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUri).placeholder(R.mipmap.ic_logo_circle).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null Uri makes the call a no-op. Only the live path applies placeholderResId and
     * centerCrop; the fallback request loads the Uri with neither.
     */
    public static void loadUriWithPlaceholder(Context context, Uri uri, ImageView imageView, int placeholderResId) {
        Uri resolvedUri = resolveUri(uri);
        if (context != null && imageView != null && resolvedUri != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUri).placeholder(placeholderResId).centerCrop().into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUri).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步加载图片Bitmap对象
     */
    public static Bitmap loadBitmapSync(Context context, String url) {
        // Blocks the calling thread until Glide has fetched and decoded the image. Only
        // InterruptedException and ExecutionException are caught and turned into a null result;
        // other runtime exceptions reach the caller. context must be non-null, since it goes
        // straight to Glide.with.
        url = resolveUrl(url);
        try {
            // Integer.MIN_VALUE for both sizes keeps the original image size
            return Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns its argument as is; every URL-taking method calls it first, so a change here affects
     * all of them at once.
     */
    private static String resolveUrl(String url) {
        return url;
    }

    /**
     * Uri counterpart of resolveUrl, also returning its argument unchanged.
     */
    private static Uri resolveUri(Uri uri) {
        return uri;
    }

    /**
     * Same branching as the other helpers, but here the listener is optional: each use is
     * null-checked. Both branches attach an identical RequestListener and caching options,
     * differing only in the request owner.
     */
    public static void loadWithCallback(final Context context, String url, ImageView imageView, final ImageLoadListener imageLoadListener) {
        final String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    // The listener's model type is String to match load(String); the callbacks
                    // ignore the model and report the captured resolvedUrl instead.
                    Glide.with(context).load(resolvedUrl).listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onException(Exception exc, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirst) {
                            if (imageLoadListener != null) {
                                imageLoadListener.onLoadError(resolvedUrl);
                            }
                            // Returning false lets Glide continue its normal handling and show the
                            // error drawable, if any; returning true would mark the event consumed
                            // and leave the view unchanged.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromCache, boolean isFirst) {
                            if (imageLoadListener != null) {
                                // The bitmap argument is always null on this path, because the
                                // request loads a GlideDrawable, not a Bitmap; listeners must
                                // accept a null bitmap.
                                imageLoadListener.onLoadSuccess(resolvedUrl, null);
                            }
                            return false;
                        }
                    }).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    // onBegin is reported only after into() returns. A memory-cache hit can
                    // complete during into(), so the listener may see onLoadSuccess before
                    // onBegin.
                    if (imageLoadListener != null) {
                        imageLoadListener.onBegin(resolvedUrl);
                    }
                } else {
                    // The request is owned by the application instance, so it is not cancelled
                    // when an activity finishes; the listener can still be called after the screen
                    // that started it is gone.
                    Glide.with(DxsApplication.getInstance()).load(resolvedUrl).listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onException(Exception exc, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirst) {
                            if (imageLoadListener != null) {
                                imageLoadListener.onLoadError(resolvedUrl);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromCache, boolean isFirst) {
                            if (imageLoadListener != null) {
                                imageLoadListener.onLoadSuccess(resolvedUrl, null);
                            }
                            return false;
                        }
                    }).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    if (imageLoadListener != null) {
                        imageLoadListener.onBegin(resolvedUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always uses the given context, even for a finished activity. radiusDp is converted by
     * dp2px; for example loadWithFixedPlaceholder passes 5.
     */
    public static void loadRoundedWithSize(Context context, String url, ImageView imageView, int placeholderResId, int radiusDp) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                // Unlike loadRoundedCorners there is no CenterCrop step, and bitmapTransform
                // replaces Glide's default fitting, so the corners are cut on the bitmap as
                // decoded.
                Glide.with(context).load(resolvedUrl).bitmapTransform(new RoundedCornersTransformation(context, DensityUtils.dp2px(radiusDp), 0)).placeholder(placeholderResId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * resId is both the resource that is loaded and the placeholder.
     */
    public static void loadResourceRounded(Context context, ImageView imageView, int resId, int radiusDp) {
        if (context != null && imageView != null) {
            try {
                // resId is boxed with Integer.valueOf so the Integer overload, which Glide treats
                // as a resource id, is the one called. The same resource doubles as the
                // placeholder, so the view shows it unrounded until the rounded result arrives.
                Glide.with(context).load(Integer.valueOf(resId)).bitmapTransform(new RoundedCornersTransformation(context, DensityUtils.dp2px(radiusDp), 0)).placeholder(resId).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A File model loads from local storage; a null file is not filtered out and goes to Glide as
     * is.
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(file).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(file).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Placeholder and CircleBorderTransformation are the same on both paths; the transformation is
     * built with the caller's context even when the application instance owns the request.
     */
    public static void loadTransformedWithPlaceholder(Context context, String url, int placeholderResId, ImageView imageView) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUrl).placeholder(placeholderResId).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUrl).placeholder(placeholderResId).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same body as loadUri, with the R.mipmap.ic_logo_circle placeholder and the
     * CircleBorderTransformation on both paths.
     */
    public static void loadUriCircle(final Context context, Uri uri, ImageView imageView) {
        Uri resolvedUri = resolveUri(uri);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUri).placeholder(R.mipmap.ic_logo_circle).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUri).placeholder(R.mipmap.ic_logo_circle).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resource-id variant of loadUriCircle: the same placeholder and transformation, with an
     * Integer model that Glide treats as a resource id.
     */
    public static void loadResourceIdCircle(final Context context, Integer num, ImageView imageView) {
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(num).placeholder(R.mipmap.ic_logo_circle).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(num).placeholder(R.mipmap.ic_logo_circle).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The context is the application instance rather than a caller-supplied one. placeholderResId
     * is both the placeholder and the error image.
     */
    public static void loadAppContextRounded(String url, ImageView imageView, @DrawableRes int placeholderResId, int borderWidth, int borderColor) {
        String resolvedUrl = resolveUrl(url);
        try {
            Context context = DxsApplication.getInstance();
            if (context != null && imageView != null) {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    // crossFade is applied only in this branch; the other branch sets the image
                    // without it.
                    Glide.with(context).load(resolvedUrl).placeholder(placeholderResId).crossFade().error(placeholderResId).transform(new CircleBorderTransformation.Builder(context).setBorderColor(borderColor).setBorderWidth(borderWidth).build()).into(imageView);
                } else {
                    Glide.with(context.getApplicationContext()).load(resolvedUrl).placeholder(placeholderResId).error(placeholderResId).transform(new CircleBorderTransformation.Builder(context).setBorderColor(borderColor).setBorderWidth(borderWidth).build()).into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches use the same options, original-and-result disk caching, crossFade and the
     * default CircleBorderTransformation, differing only in the request owner.
     */
    public static void loadAppContext(String url, ImageView imageView, int placeholderResId) {
        String resolvedUrl = resolveUrl(url);
        try {
            Context context = DxsApplication.getInstance();
            if (context != null && imageView != null) {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUrl).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                } else {
                    Glide.with(context.getApplicationContext()).load(resolvedUrl).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceCircle(ImageView imageView, int resId) {
        // 0 is never a valid Android resource id, so it is skipped. There is no try/catch here:
        // the request owner is the view's own context, so a destroyed activity as that context
        // makes Glide.with throw to the caller.
        if (imageView != null && resId != 0) {
            Glide.with(imageView.getContext()).load(Integer.valueOf(resId)).crossFade().transform(new CircleBorderTransformation.Builder(imageView.getContext()).build()).into(imageView);
        }
    }

    /**
     * Avatar loader: R.mipmap.qa_default_avatar as placeholder and the default
     * CircleBorderTransformation on both paths, with no emptiness check on the URL.
     */
    public static void loadAvatar(final Context context, String url, ImageView imageView) {
        String resolvedUrl = resolveUrl(url);
        if (context != null && imageView != null) {
            try {
                if (context instanceof BaseBindingActivity && ((BaseBindingActivity) context).isAlive()) {
                    Glide.with(context).load(resolvedUrl).placeholder(R.mipmap.qa_default_avatar).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                } else {
                    Glide.with(DxsApplication.getInstance()).load(resolvedUrl).placeholder(R.mipmap.qa_default_avatar).transform(new CircleBorderTransformation.Builder(context).build()).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only URLs that URLUtil.isNetworkUrl accepts (http or https) start a download; anything else,
     * including null, returns without calling the listener. When a download starts, the listener
     * must be non-null and is called on whichever thread ThreadUtils.execute runs the Runnable.
     */
    public static void downloadWithCallback(final Context context, String url, final FileLoadListener fileLoadListener) {
        final String resolvedUrl = resolveUrl(url);
        if (context != null && URLUtil.isNetworkUrl(resolvedUrl)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    File file = null;
                    try {
                        // The application context keeps the download independent of any activity.
                        // downloadOnly at the original size returns the file Glide keeps in its
                        // disk cache, and get() blocks this thread until it is ready or fails.
                        file = Glide.with(context.getApplicationContext()).load(resolvedUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Report exactly once: success with the file, failure otherwise
                        if (file != null) {
                            fileLoadListener.onSuccess(file);
                        } else {
                            fileLoadListener.onFailure();
                        }
                    }
                }
            });
        }
    }

    /**
     * Blocks the calling thread until the file is in Glide's disk cache. There is no URL check, so
     * any string goes to Glide; interruption or a failed download yields null.
     */
    public static File downloadFileSync(String url) {
        url = resolveUrl(url);
        Future<File> submit = Glide.with(DxsApplication.getInstance())
                .load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            return submit.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts only network URLs, like downloadWithCallback, but reports nothing: a failed download
     * is printed and the Runnable returns, so the caller cannot learn whether the file was
     * written.
     */
    public static void saveImageToFile(final Context context, String url, final String dirPath, final String fileName) {
        final String resolvedUrl = resolveUrl(url);
        if (context != null && URLUtil.isNetworkUrl(resolvedUrl)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    File file;
                    try {
                        file = Glide.with(context.getApplicationContext()).load(resolvedUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (file != null) {
                        // The cached download is copied to fileName inside dirPath; the true flag
                        // is passed to FileUtils2.copyFileToPath unchanged.
                        FileUtils2.copyFileToPath(file, dirPath, fileName, true);
                    }
                }
            });
        }
    }

    public static void clearMemoryCache() {
        // Glide requires clearMemory to run on the main thread; only the memory cache is emptied,
        // and files in the disk cache stay.
        Glide.get(DxsApplication.getInstance()).clearMemory();
    }
}
