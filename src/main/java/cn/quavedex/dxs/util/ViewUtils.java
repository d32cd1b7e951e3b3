/*
 * Static helpers for Android views: they attach and size compound drawables on TextViews, look up
 * resource ids by name, read the screen size, dismiss dialogs and popups, and turn drawables, raw
 * resources and views into bitmaps. Most drawable setters first read the view's four current
 * compound drawables and then replace one slot, so the other sides are kept. setCenteredDrawable
 * and the sized variants compute a bounds Rect and pass it to setRightDrawable or setLeftDrawable.
 * The only shared state is a bold typeface loaded from the application's assets when the class is
 * initialized, so DxsApplication.getInstance() must be ready before any member is used.
 */
package cn.quavedex.dxs.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Random;

public class ViewUtils {

    /**
     * Loaded once during class initialization; applyFont reuses this one instance for every view
     * instead of reading the font file each time.
     */
    private static final Typeface dinBoldTypeface = Typeface.createFromAsset(DxsApplication.getInstance().getAssets(),
            "fonts/DIN_Alternate_Bold.ttf");

    /**
     * 设置TextView中的CompoundDrawables
     *
     * @param context
     * @param view
     * @param drawres
     * @param padding
     * @param param
     */
    public static void setDrawableWithPadding(Context context, TextView view, Drawable drawres, int padding, Rect param) {
        // Bounds come straight from param, so right and bottom are coordinates, not a width and
        // height: Rect(0, 4, 20, 24) gives a 20x20 icon moved down 4 px. The icon goes into the
        // right slot (index 2), and the context argument is not read.
        drawres.setBounds(param.left, param.top, param.right, param.bottom);
        view.setCompoundDrawablePadding(padding);
        // getCompoundDrawables returns left, top, right, bottom in that order, and the indices
        // below follow it.
        Drawable[] cdrawables = view.getCompoundDrawables();
        view.setCompoundDrawables(cdrawables[0], cdrawables[1], drawres, cdrawables[3]);
    }

    /**
     * clear all Drawable
     *
     * @param view
     */
    public static void clearDrawables(TextView view) {
        // Nulls on all four sides remove every compound drawable; the drawable padding set earlier
        // is not changed.
        view.setCompoundDrawables(null, null, null, null);
    }

    public static void setLeftDrawable(Context context, TextView view, int drawres) {
        // Sized to the resource's intrinsic dimensions, so the icon shows at the size the resource
        // defines for the current density.
        Drawable dr = context.getResources().getDrawable(drawres);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        Drawable[] cdrawables = view.getCompoundDrawables();
        view.setCompoundDrawables(dr, cdrawables[1], cdrawables[2], cdrawables[3]);
    }

    public static void setLeftDrawable(Context context, TextView view, int drawres, Rect param) {
        // Same as the overload above, except that the bounds are taken from param as
        // left/top/right/bottom coordinates.
        Drawable dr = context.getResources().getDrawable(drawres);
        dr.setBounds(param.left, param.top, param.right, param.bottom);
        Drawable[] cdrawables = view.getCompoundDrawables();
        view.setCompoundDrawables(dr, cdrawables[1], cdrawables[2], cdrawables[3]);
    }

    public static void setLeftDrawable(Context context, TextView view, Drawable dr, Rect param) {
        // Sets the bounds on the caller's Drawable instance itself, so every view that shares this
        // instance gets the bounds from the last call.
        dr.setBounds(param.left, param.top, param.right, param.bottom);
        Drawable[] cdrawables = view.getCompoundDrawables();//get Drawable which already setted
        view.setCompoundDrawables(dr, cdrawables[1], cdrawables[2], cdrawables[3]);
    }

    /**
     * set RightDrawable
     *
     * @param context
     * @param v
     * @param drawres
     * @param param
     */
    public static void setRightDrawable(Context context, TextView v, int drawres, Rect param) {
        // Only the right slot (index 2) changes; the left, top and bottom drawables are written
        // back unchanged.
        Drawable dr = context.getResources().getDrawable(drawres);
        Drawable[] cdrawables = v.getCompoundDrawables();
        dr.setBounds(param.left, param.top, param.right, param.bottom);
        v.setCompoundDrawables(cdrawables[0], cdrawables[1], dr, cdrawables[3]);
    }

    public static void setRightDrawable(Context context, TextView v, Drawable dr, Rect param) {
        dr.setBounds(param.left, param.top, param.right, param.bottom);
        Drawable[] cdrawables = v.getCompoundDrawables();
        v.setCompoundDrawables(cdrawables[0], cdrawables[1], dr, cdrawables[3]);
    }

    /**
     * set Right Drawable default size
     *
     * @param context
     * @param v
     * @param drawres
     */
    public static void setRightDrawable(Context context, TextView v, int drawres) {
        // Intrinsic-size right icon, built the same way as the intrinsic-size left icon above.
        Drawable dr = context.getResources().getDrawable(drawres);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
        Drawable[] cdrawables = v.getCompoundDrawables();
        v.setCompoundDrawables(cdrawables[0], cdrawables[1], dr, cdrawables[3]);
    }

    /**
     * set Right Center Drawable
     *
     * @param context
     * @param v
     * @param drawres
     * @param width
     * @param height
     */
    public static void setCenteredDrawable(Context context, TextView v, int drawres, int width, int height) {
        // With both sizes positive, the icon is offset by half the spare space: for a 100x40 view
        // and a 24x24 icon, xOffset=38 and yOffset=8, giving Rect(38, 8, 62, 32). Otherwise the
        // icon keeps its intrinsic size and replaces all four sides, so left, top and bottom are
        // cleared.
        if (width > 0 && height > 0) {
            // Layout params must already be set, and their width and height are passed as raw
            // measure specs. When a measured dimension comes out 0, the text size in pixels is
            // used in its place.
            v.measure(v.getLayoutParams().width, v.getLayoutParams().height);
            int viewWidth = v.getMeasuredWidth() > 0 ? v.getMeasuredWidth() : (int) v.getTextSize();
            int viewHeight = v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : (int) v.getTextSize();
            int xOffset = (viewWidth - width) / 2;
            int yOffset = (viewHeight - height) / 2;
            ViewUtils.setRightDrawable(context, v, drawres, new Rect(xOffset, yOffset, xOffset + width, yOffset + height));
        } else {
            Drawable dr = context.getResources().getDrawable(drawres);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
            v.setCompoundDrawables(null, null, dr, null);
        }
    }

    /**
     * @param context
     * @param view
     */
    public static void clearDrawables(Context context, TextView view) {
        // Behaves the same as the one-argument clearDrawables; the context is ignored.
        view.setCompoundDrawables(null, null, null, null);
    }

    public static void setLeftDrawableSized(TextView v, Drawable dr, int width, int height) {
        if (v != null) {
            // Bounds start at the origin, so width and height become right and bottom directly.
            setLeftDrawable(v.getContext(), v, dr, new Rect(0, 0, 0 + width, 0 + height));
        }
    }

    public static void setRightDrawableSized(TextView v, Drawable dr, int padding, int width, int height) {
        if (v != null) {
            // getWidth/getHeight are 0 before the first layout, so the view is measured with spec
            // 0 (UNSPECIFIED, size 0) to get its preferred size instead.
            int vWidth = v.getWidth(), vHeight = v.getHeight();
            if (vWidth <= 0) {
                v.measure(0, 0);
                vWidth = v.getMeasuredWidth();
            }
            if (vHeight <= 0) {
                v.measure(0, 0);
                vHeight = v.getMeasuredHeight();
            }
            // When the icon is at least as wide or as tall as the view, that layout param is
            // raised to the icon size; this needs the view to already have layout params.
            if (width >= vWidth) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.width = width;
                v.setLayoutParams(lp);
            }
            if (height >= vHeight) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = height;
                v.setLayoutParams(lp);
            }

            // Centers against the height read before any resize: a 48 px view and a 20 px icon
            // give offsetTop 14. A 20 px view and a 30 px icon give -5, which puts the icon above
            // the top edge.
            int offsetTop = (vHeight - height) / 2;
            v.setCompoundDrawablePadding(padding);
            setRightDrawable(v.getContext(), v, dr, new Rect(0, offsetTop, 0 + width, offsetTop + height));
        }
    }

    /**
     * @return 随机生成RGB值颜色
     */
    public static int randomColor() {
        // Each channel falls in 50..199 (nextInt(150) returns 0..149), which keeps colors away
        // from near-black and near-white; Color.rgb makes the result fully opaque.
        Random random = new Random();
        int red = random.nextInt(150) + 50;
        int green = random.nextInt(150) + 50;
        int blue = random.nextInt(150) + 50;
        return Color.rgb(red, green, blue);
    }

    /**
     * 如果view不存在，返回-1；
     * 否则，返回view的id
     *
     * @param viewName
     * @return
     */
    public static int getViewIdByName(String viewName) {
        // Reads a public static int field named viewName from the generated R.id class. getField
        // throws for unknown names instead of returning null, so unknown, empty and null names all
        // end in -1.
        if (StringUtils.isNotEmpty(viewName)) {
            try {
                if (R.id.class.getField(viewName) != null) {
                    Field field = R.id.class.getField(viewName);
                    if (field != null) {
                        return field.getInt(null);
                    }
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 向上查找第一个类型为clazz的父View
     *
     * @param <T>
     * @param view
     * @param clazz
     * @return
     */
    public static <T extends View> T findAncestorOfType(final View view, final Class<T> clazz) {
        // Walks up the parents recursively and matches on exact class equality, so subclasses of
        // clazz are not matched. At the root the parent is not a View, and the walk returns null.
        if (view == null || clazz == null) {
            return null;
        } else if (!(view.getParent() instanceof View)) {
            return null;
        } else if (view.getParent().getClass() == clazz) {
            return (T) view.getParent();
        } else {
            return findAncestorOfType((View) view.getParent(), clazz);
        }
    }

    /**
     * @param dialogs
     */
    public static synchronized void dismissDialogs(final Dialog... dialogs) {
        // Each dismiss has its own try block, so an exception from one dialog does not skip the
        // rest. The method is synchronized on the class, so concurrent callers run one at a time.
        if (dialogs == null || dialogs.length == 0) return;
        for (Dialog dialog : dialogs) {
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param popupWindows
     */
    public static void dismissPopupWindows(PopupWindow... popupWindows) {
        if (popupWindows == null || popupWindows.length == 0) return;
        // One try block wraps the whole loop here, so an exception from one popup stops the
        // dismissal of the popups after it.
        try {
            for (PopupWindow popupWindow : popupWindows) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置view的字体
     *
     * @param view
     * @return
     */
    public static TextView applyFont(TextView view) {
        // Returns null instead of the view when the view or the typeface is null, so callers that
        // chain on the result must handle null.
        if (view == null || dinBoldTypeface == null) return null;
        view.setTypeface(dinBoldTypeface);
        return view;
    }

    /**
     * 设置view的visiblity
     *
     * @param visibility
     * @param views
     */
    public static void setViewsVisibility(final int visibility, final View... views) {
        if (views == null || views.length == 0) return;
        for (View view : views) {
            // Null entries are skipped, so callers can pass views that may not exist in the
            // current layout.
            if (view != null) view.setVisibility(visibility);
        }
    }

    /**
     * 将总宽度平均分配给ViewGroup的各个子View
     *
     * @param totalWidth
     * @param group
     */
    public static void distributeChildWidth(int totalWidth, ViewGroup group) {
        // Integer division drops the remainder: 100 px over 3 children gives 33 each, and 1 px
        // goes unused. Only the children's layout params are changed, and each child must have
        // them.
        if (totalWidth > 0 && group != null && group.getChildCount() > 0) {
            int childWidth = totalWidth / group.getChildCount();
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).getLayoutParams().width = childWidth;
            }
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        // Uses the application context, so it can be called without an Activity.
        return getScreenWidth(DxsApplication.getInstance());
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        return getScreenHeight(DxsApplication.getInstance());
    }

    public static int getScreenWidth(Context context) {
        // Pixel width of the default display as reported by DisplayMetrics, not the width of any
        // window or view.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getDrawableResId(Context context, String pName) {
        // An empty name gives -1, but getIdentifier returns 0 when no drawable of that name exists
        // in the app package, so "not found" can show up as either -1 or 0.
        int resId = -1;
        if (StringUtils.isNotEmpty(pName)) {
            Resources res = context.getResources();
            String pkgName = context.getPackageName();
            resId = res.getIdentifier(pName, "drawable", pkgName);
        }

        return resId;
    }

    public static int getLayoutResId(Context context, String pName) {
        // Same lookup as getDrawableResId but for the layout type, with the same -1 and 0 results.
        int resId = -1;
        if (StringUtils.isNotEmpty(pName)) {
            Resources res = context.getResources();
            String pkgName = context.getPackageName();
            resId = res.getIdentifier(pName, "layout", pkgName);
        }

        return resId;
    }

    public static Bitmap decodeRawBitmap(Context context, int id) {
        // Decodes at full size: real decoding, not a bounds-only pass, and a sample size of 1. The
        // stream is closed in finally even when decoding throws, and close errors are ignored;
        // decodeStream returns null for data it cannot decode.
        InputStream is = context.getResources().openRawResource(id);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        Bitmap b;
        try {
            b = BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return b;
    }


    public static Bitmap roundCorners(Bitmap bitmap, float round) {

        // Draws an opaque rounded rectangle with corner radius round on a transparent ARGB_8888
        // canvas, then draws the source with SRC_IN. Only pixels inside the shape keep the bitmap,
        // so the mask color itself never shows.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // 去锯齿
        paint.setAntiAlias(true);

        // 抗锯齿并启用位图过滤
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        // Clears to fully transparent, so the corners outside the rounded rectangle stay at alpha
        // 0.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, round, round, paint);

        // The transfer mode is set only after the mask is drawn, so the mask itself is drawn
        // normally and only the bitmap is clipped by it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    //有 hasFocus 则返回 true ，否则返回false
    public static boolean hasViewFocus(View view) {
        // hasFocus is true when the view or any of its descendants holds focus.
        return view.hasFocus();
    }

    /**
     * 按指定宽高将 Drawable 绘制成 Bitmap
     *
     * @param drawable
     * @param w
     * @param h
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
        // Opaque drawables get RGB_565 (2 bytes per pixel, no alpha), and anything translucent
        // gets ARGB_8888. The drawable's bounds are changed to 0,0,w,h and stay that way after the
        // call.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    //将 Drawable 转换成 Bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic size is -1 for drawables with no inherent size, such as a plain color.
        // Clamping to 1 keeps createBitmap from receiving a non-positive size, which yields a 1x1
        // bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 按指定的宽高，生成View的截图
     *
     * @param desView
     * @param dW
     * @param dH
     * @return
     */
    public static Bitmap viewToBitmap(View desView, int dW, int dH) {
        if (desView == null) {
            return null;
        }
        // Focus and pressed state are cleared so they do not appear in the capture, and they are
        // not restored afterwards.
        desView.clearFocus();
        desView.setPressed(false);

        // The original cache flag, background color and alpha are saved here and put back on both
        // the success path and the null-cache path.
        boolean willNotCache = desView.willNotCacheDrawing();
        desView.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = desView.getDrawingCacheBackgroundColor();
        desView.setDrawingCacheBackgroundColor(0);
        float alpha = desView.getAlpha();
        desView.setAlpha(1f);

        // A cache built with a non-transparent background is discarded so that the build below
        // uses the transparent one.
        if (color != 0) {
            desView.destroyDrawingCache();
        }

        //measure and layout，考虑传入的尺寸和view的尺寸不一致的问题
        int widthSpec = View.MeasureSpec.makeMeasureSpec(dW, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(dH, View.MeasureSpec.EXACTLY);
        desView.measure(widthSpec, heightSpec);
        desView.layout(0, 0, dW, dH);

        desView.buildDrawingCache();
        Bitmap cacheBitmap = desView.getDrawingCache();
        if (cacheBitmap == null) {
            LogUtil.errorWithTag("view.ProcessImageToBlur", "failed getViewBitmap(" + desView + ")");
            desView.setAlpha(alpha);
            desView.setWillNotCacheDrawing(willNotCache);
            desView.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // Copies the cache bitmap, because the drawing cache is destroyed just below and its
        // bitmap goes with it.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        desView.setAlpha(alpha);
        desView.destroyDrawingCache();
        desView.setWillNotCacheDrawing(willNotCache);
        desView.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    public static Bitmap viewToBitmap(View desView) {
        // Captures the view at its current laid-out size without re-measuring it; desView must be
        // non-null.
        desView.clearFocus();
        desView.setPressed(false);

        boolean willNotCache = desView.willNotCacheDrawing();
        desView.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = desView.getDrawingCacheBackgroundColor();
        desView.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            desView.destroyDrawingCache();
        }

        desView.buildDrawingCache();
        // getDrawingCache returns null when no cache could be built, for example when the view has
        // zero width or height.
        Bitmap cacheBitmap = desView.getDrawingCache();
        if (cacheBitmap == null) {
            LogUtil.errorWithTag("Folder", "failed getViewBitmap(" + desView + ")");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        desView.destroyDrawingCache();
        desView.setWillNotCacheDrawing(willNotCache);
        desView.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }


}
