/*
 * Static helpers for Android views and windows: view ids, the soft keyboard, progress bar tint,
 * status bar color and height, screen size, text measuring and shrinking text to fit. Status bar
 * height and both screen-size arrays live in static fields filled on first use and never cleared,
 * so later calls get those first values whatever Context they pass. fitTextToWidth hands the work
 * to TextFitRunnable, posted to the view so it runs after layout.
 */
package com.meituan.android.yoda.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Cached pixel height; 0 means not yet found, so the lookup repeats on each call until a
     * positive value is read.
     */
    private static int statusBarHeight = 0;
    /**
     * Holds width then height in pixels from the first call's DisplayMetrics; every caller
     * receives this same array.
     */
    private static int[] screenSize = null;
    /**
     * Holds width and height minus status bar height, derived once from screenSize.
     */
    private static int[] screenSizeWithoutStatusBar = null;

    public static void ensureViewId(@Nullable View view) {
        if (view == null) {
            return;
        }
        // generateViewId exists only from API 17, so on older versions a view without an id keeps
        // View.NO_ID.
        if (view.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setId(View.generateViewId());
        }
    }

    public static int getViewId(@Nullable View view) {
        if (view == null) {
            return View.NO_ID;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
        }
        // Below API 17 an id-less view falls back to its hashCode, which is returned but not set
        // as the view's id.
        return view.getId() != View.NO_ID ? view.getId() : view.hashCode();
    }

    /**
     * Uncached lookup of the platform status_bar_height dimen, giving 0 when the resource is
     * absent; used by the KitKat branch of setStatusBarColor.
     */
    private static int getStatusBarHeightFromResources(@NonNull Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void showSoftInput(@Nullable View view) {
        // Every Throwable is caught, so a null view or a missing service makes this call do
        // nothing instead of throwing.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        } catch (Throwable e) {
        }
    }

    public static void setIndeterminateTint(ProgressBar progressBar, int color) {
        // API 21 and 22 tint the existing drawable in place; other levels get a drawable from
        // BitmapTintUtils.tint with SRC_IN, swapped in only when one is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            progressBar.getIndeterminateDrawable().setTint(color);
        } else {
            Drawable indeterminateDrawable = BitmapTintUtils.tint(progressBar.getIndeterminateDrawable(), color,
                    PorterDuff.Mode.SRC_IN);
            if (indeterminateDrawable != null) {
                progressBar.setIndeterminateDrawable(indeterminateDrawable);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Only a positive height is cached; a 0 from a missing resource is returned as is and
        // looked up again next time.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean isActivityInvalid(Activity activity) {
        // isDestroyed exists only from API 17, so on older versions a non-null activity counts as
        // invalid only while finishing.
        return activity == null
                || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public static void hideSoftInput(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only while the input method manager reports active, using the view's
            // application window token; any Throwable, including from a null view, is swallowed.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Throwable e) {
        }
    }

    public static int[] getScreenSize(Context context) {
        // Once filled, the cache is returned even for a different Context or after a rotation.
        if (screenSize != null) {
            return screenSize;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenSize = new int[2];
        screenSize[0] = displayMetrics.widthPixels;
        screenSize[1] = displayMetrics.heightPixels;
        return screenSize;
    }

    @Deprecated
    public static int[] getScreenSizeWithoutStatusBar(Context context) {
        if (screenSizeWithoutStatusBar != null) {
            return screenSizeWithoutStatusBar;
        }
        // Example: a 1080 by 1920 screen with a 63 px status bar gives 1080 and 1857; if the
        // status bar height was 0 on the first call, that 0 stays baked into this cache.
        int[] screenSize = getScreenSize(context);
        screenSizeWithoutStatusBar = new int[2];
        screenSizeWithoutStatusBar[0] = screenSize[0];
        screenSizeWithoutStatusBar[1] = screenSize[1] - getStatusBarHeight(context);
        return screenSizeWithoutStatusBar;
    }

    @UiThread
    public static void setStatusBarColor(Window window, int color) {
        try {
            // From Lollipop the window paints the status bar itself, so translucency is cleared
            // and system bar backgrounds are enabled before the color is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out beneath the status bar
                // area.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                window.setStatusBarColor(color);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup contentView = (ViewGroup) window.getDecorView();
                View statusBarView = new View(window.getContext());
                int statusBarHeight = getStatusBarHeightFromResources(window.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                layoutParams.gravity = Gravity.TOP;
                statusBarView.setLayoutParams(layoutParams);
                statusBarView.setBackgroundColor(color);
                contentView.addView(statusBarView);
            }
        } catch (Throwable igone) {
            // ignore
        }
    }

    @UiThread
    public static void applyEditTextColor(EditText editText, int color) {
        // no-op
    }

    public static void setSoftInputMode(Window window, int mode) {
        // A null window is ignored.
        if (window != null)
            window.setSoftInputMode(mode);
    }

    /**
     * 返回指定画笔的文字高度
     *
     * @param paint
     * @return 返回指定画笔的文字高度
     */
    public static float getFontHeight(Paint paint) {
        // Ascent is negative and descent positive, e.g. ascent -30 and descent 8 give -(8 + -30) =
        // 22.
        return -(paint.descent() + paint.ascent());
    }

    /**
     * 返回字符串的高度
     */
    @Deprecated
    public static int getTextHeight(TextPaint paint, String str) {
        // Allocates a fresh Rect on every call; the three-argument form lets a caller reuse one.
        return ViewUtils.getTextHeight(paint, str, new Rect());
    }

    /**
     * 返回字符串的高度
     */
    public static int getTextHeight(TextPaint paint, String str, Rect bounds) {
        // Fills the caller's Rect with the tight bounds of the whole string, so the Rect also
        // holds the result afterwards.
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.height();
    }

    public static void fitTextToWidth(final TextView view) {
        if (view == null || view.getParent() == null || view.getPaint() == null || TextUtils.isEmpty(view.getText())) {
            return;
        }
        // Posting defers the shrink until the parent has a width; the text is captured now, so a
        // later setText is not the text measured.
        view.post(TextFitRunnable.create(((ViewGroup) view.getParent()), view, view.getText().toString()));
    }

    @Deprecated
    public static int getDefaultPixelFormat(Activity activity) {
        int format = activity.getWindow().getAttributes().format;
        return 24;
    }

}
