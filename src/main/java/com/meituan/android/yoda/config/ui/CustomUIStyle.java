/*
 * Builds a UI style from a caller's UIConfig by laying theme attributes over the library defaults
 * inherited from DefaultUIStyle. The constructor copies the title and subtitle, then resolves the
 * config's theme resource once. A theme that sets yoda_status_background_color takes the business
 * path (YodaUIBusinessConfig plus the nine-diagram attributes); any other theme takes the base
 * path (YodaBase plus AppCompat colorPrimary). The results land in StyleSpec fields and in the
 * inherited color fields. Each getter returns the custom value when one was resolved and otherwise
 * defers to the parent; drawables are cached through weak references and rebuilt after collection.
 */
package com.meituan.android.yoda.config.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AppUtils;
import com.meituan.android.yoda.util.StyleAttributes;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

final class CustomUIStyle extends UIStyle.DefaultUIStyle {

    private static final String TAG = "d";

    /**
     * Cache for getStatusBackground. Like every WeakReference cache here, it is refilled on the
     * next call once the drawable has been garbage collected.
     */
    private WeakReference<Drawable> backgroundCache;

    private WeakReference<Drawable> buttonBackgroundCache;

    /**
     * 容器view背景缓存
     */
    private WeakReference<Drawable> containerCache;

    /**
     * 错误提示背景Drawable缓存
     */
    private WeakReference<Drawable> errorBackgroundCache;

    /**
     * 滑块成功drawable缓存
     */
    private WeakReference<Drawable> successCache;

    /**
     * 滑块失败drawable缓存
     */
    private WeakReference<Drawable> failedCache;

    /**
     * 滑块进度drawable缓存
     */
    private WeakReference<Drawable> progressCache;

    /**
     * 滑块key对应图标drawable缓存
     */
    private WeakReference<Drawable> keyDrawableCache;

    /**
     * 对话框背景drawable缓存
     */
    private WeakReference<Drawable> dialogCache;

    /**
     * 九宫格验证关闭 按钮缓存
     */
    private WeakReference<Drawable> closeCache;

    /**
     * 九宫格验证分隔线缓存
     */
    private WeakReference<Drawable> dividerCache;

    /**
     * 九宫格提示文字颜色
     */
    private WeakReference<Integer> nineDiagramTextCache;

    /**
     * Theme resource last applied. -1 means none, which keeps isCustomized false and makes
     * getThemeRes fall back to the parent theme.
     */
    private int styleRes = -1;

    private String title = null;

    private JSONObject extras = null;

    private String subtitle = null;

    private UIConfig uiConfig;

    private String slideDialogTitle = null;

    /**
     * Result of hasDefaultStyle for the applied theme; it stays true when no theme was applied.
     */
    private boolean defaultStyle = true;

    /**
     * Each StyleSpec holds a resource id or a color read from one theme attribute. A null spec, or
     * one that resolves to nothing, sends its getter to the parent default.
     */
    private StyleSpec statusBackgroundStyle;
    private StyleSpec buttonBackgroundStyle;
    private StyleSpec containerStyle;
    private StyleSpec dialogStyle;
    private StyleSpec errorStyle;
    private StyleSpec successStyle;
    private StyleSpec failedStyle;
    private StyleSpec progressStyle;
    private StyleSpec keyDrawableStyle;
    private StyleSpec closeStyle;
    private StyleSpec dividerStyle;
    private StyleSpec nineDiagramTextStyle;

    /**
     * Every spec is nulled first, so a null config leaves only the parent defaults. applyStyle
     * runs after the subtitle is copied, so on the base path the theme's yodaSnackBar string
     * replaces the config's subtitle, even when that string is null.
     */
    public CustomUIStyle(@NonNull Context context, UIConfig uiConfig) {
        this.statusBackgroundStyle = null;
        this.buttonBackgroundStyle = null;
        this.containerStyle = null;
        this.dialogStyle = null;
        this.keyDrawableStyle = null;
        this.errorStyle = null;
        this.progressStyle = null;
        this.successStyle = null;
        this.dividerStyle = null;
        this.closeStyle = null;
        this.nineDiagramTextStyle = null;
        this.uiConfig = uiConfig;
        if (this.uiConfig != null) {
            this.title = this.uiConfig.getTitle();
            this.subtitle = this.uiConfig.getSubtitle();
            applyStyle(context, uiConfig.getThemeRes());
            this.extras = this.uiConfig.getExtras();
        }
    }

    /**
     * Returns false only when a real theme defines yoda_status_background_color. If the attribute
     * is absent, getColor falls back to its -1 default and the theme counts as default. Example: a
     * theme that sets that color to red returns false and takes the business path.
     */
    private boolean hasDefaultStyle(Context context, int styleRes) {
        if (styleRes == -1) {
            return true;
        }
        boolean hasStyle = true;
        StyleAttributes sa =
                StyleAttributes.obtain(context, null, R.styleable.YodaUIBusinessConfig, 0, styleRes);
        int globalBackgroundColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_status_background_color, -1);
        sa.recycle();
        if (globalBackgroundColor != -1) {
            hasStyle = false;
        }
        return hasStyle;
    }

    /**
     * Base path: fills the slide, dialog, container and nine-diagram specs from YodaBase. It then
     * reads colorPrimary from AppCompatTheme and reuses it as the text color, so both getters
     * return the same value.
     */
    private void applyBaseStyle(Context context, int styleRes) {
        StyleAttributes sa =
                StyleAttributes.obtain(context, null, R.styleable.YodaBase, 0, styleRes);
        this.statusArrowColor = sa.getColor(R.styleable.YodaBase_yodaToolbarNavigationIconColor, -1);
        this.cursorColor = sa.getColor(R.styleable.YodaBase_yodaCursorColor, -1);
        this.slideDialogTitle = sa.getString(R.styleable.YodaBase_yodaSlideDialogTitle);
        this.subtitle = sa.getString(R.styleable.YodaBase_yodaSnackBar);
        this.containerStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaContainerBackgroundDrawable);
        this.dialogStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaDialogBackgroundDrawable);
        this.errorStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaDialogSlideErrorBackgroundDrawable);
        this.progressStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaSlideProgressDrawable);
        this.keyDrawableStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaSlideKeyDrawable);
        this.successStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaSlideSuccessDrawable);
        this.failedStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaSlideFailedDrawable);
        this.dividerStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaNineDiagramDividerDrawable);
        this.closeStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaNineDiagramCloseDrawable);
        this.nineDiagramTextStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaNineDiagramTextColor);
        // createStyleSpec reads a color only when no resource id is found, so the color is read
        // again here with no condition. getNineDiagramTextColor uses only this color.
        this.nineDiagramTextStyle.color = sa.getColor(R.styleable.YodaBase_yodaNineDiagramTextColor, -1);
        sa.recycle();
        sa = StyleAttributes.obtain(context, null, R.styleable.AppCompatTheme, 0, styleRes);
        this.primaryColor = sa.getColor(R.styleable.AppCompatTheme_colorPrimary, -1);
        this.textColor = this.primaryColor;
        sa.recycle();
    }

    /**
     * Business path: reads the bar, frame, text and button colors and the button drawable from
     * YodaUIBusinessConfig, and only the nine-diagram specs from YodaBase. The container, dialog,
     * error, progress, success, failed and key specs are left as they were, so those getters fall
     * back to the parent, or to white for the dialog.
     */
    private void applyBusinessStyle(Context context, int styleRes) {
        StyleAttributes sa =
                StyleAttributes.obtain(context, null, R.styleable.YodaUIBusinessConfig, 0, styleRes);
        this.statusArrowColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_status_backArrow_color, -1);
        this.statusTitleColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_status_title_color, -1);
        this.statusBackgroundStyle = createStyleSpec(sa, R.styleable.YodaUIBusinessConfig_yoda_status_background_color);
        this.frameColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_frame_color, -1);
        this.textColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_text_color, -1);
        this.activeButtonColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_background_active_color, -1);
        this.normalButtonColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_background_normal_color, -1);
        cursorColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_cursor_color, -1);
        // Example: a theme that sets only yoda_background_normal_color gets a cursor in that same
        // color.
        if (this.cursorColor == -1) {
            this.cursorColor = this.normalButtonColor;
        }
        banColor = sa.getColor(R.styleable.YodaUIBusinessConfig_yoda_background_ban_color, -1);
        this.buttonBackgroundStyle = createStyleSpec(sa, R.styleable.YodaUIBusinessConfig_yoda_button_background_drawable);
        sa.recycle();
        sa = StyleAttributes.obtain(context, null, R.styleable.YodaBase, 0, styleRes);
        this.dividerStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaNineDiagramDividerDrawable);
        this.closeStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaNineDiagramCloseDrawable);
        this.nineDiagramTextStyle = createStyleSpec(sa, R.styleable.YodaBase_yodaNineDiagramTextColor);
        this.nineDiagramTextStyle.color = sa.getColor(R.styleable.YodaBase_yodaNineDiagramTextColor, -1);
        sa.recycle();
        // The primary color mirrors the business text color; if that is unset, both fall back to
        // the library defaults.
        primaryColor = this.textColor;
    }

    /**
     * Does nothing when the resource matches the one already applied. Because the stored value
     * starts at -1, a config whose theme resource is -1 applies nothing.
     */
    private void applyStyle(@NonNull Context context, int styleRes) {
        if (styleRes != this.styleRes) {
            this.styleRes = styleRes;
            this.defaultStyle = hasDefaultStyle(context, styleRes);
            if (!this.defaultStyle) {
                applyBusinessStyle(context, styleRes);
            } else {
                applyBaseStyle(context, styleRes);
            }
        }
    }

    /**
     * Falls back to the parent, which returns null, when the base theme leaves
     * yodaSlideDialogTitle unset. The business path never sets it.
     */
    @Override
    public String getSlideDialogTitle() {
        if (this.slideDialogTitle == null) {
            return super.getSlideDialogTitle();
        }
        return slideDialogTitle;
    }

    /**
     * Cache-then-resolve pattern shared by the drawable getters. A cached drawable that is still
     * alive is returned as is, so callers may share one instance. Otherwise the spec is resolved
     * and cached, and a spec that yields nothing falls through to the parent, which returns null.
     */
    @Override
    public Drawable getFailedDrawable() {
        if (failedCache != null && failedCache.get() != null) {
            return failedCache.get();
        }
        if (failedStyle != null) {
            Drawable drawable = resolveDrawable(failedStyle);
            if (drawable != null) {
                failedCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getFailedDrawable();
    }

    @Override
    public int getThemeRes() {
        if (this.styleRes == -1) {
            return super.getThemeRes();
        }
        return styleRes;
    }

    @Override
    public Drawable getButtonBackgroundDrawable() {
        if (buttonBackgroundCache != null && buttonBackgroundCache.get() != null) {
            return buttonBackgroundCache.get();
        }
        if (buttonBackgroundStyle != null) {
            Drawable drawable = resolveDrawable(buttonBackgroundStyle);
            if (drawable != null) {
                buttonBackgroundCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getButtonBackgroundDrawable();
    }

    /**
     * Drops the config, the error spec, and the status, button, container, dialog and progress
     * specs with their caches. The success, failed, key, close, divider and nine-diagram fields
     * are left in place.
     */
    public void release() {
        uiConfig = null;
        statusBackgroundStyle = null;
        backgroundCache = null;
        buttonBackgroundStyle = null;
        buttonBackgroundCache = null;
        containerStyle = null;
        containerCache = null;
        dialogStyle = null;
        errorStyle = null;
        dialogCache = null;
        progressStyle = null;
        progressCache = null;
    }

    @Override
    public ViewParams getCustomViewParams() {
        // Returns the config's params until release clears the config, then the parent's null.
        if (uiConfig != null) {
            return uiConfig.getCustomViewParams();
        }
        return super.getCustomViewParams();
    }

    /**
     * DEFAULT_COLOR means unset. The parent getter stores the library color into this same
     * inherited field, so after the first fallback the field is no longer -1 and later calls
     * return it directly.
     */
    @Override
    public int getNormalButtonColor() {
        return normalButtonColor == DEFAULT_COLOR ? super.getNormalButtonColor() : normalButtonColor;
    }

    /**
     * The Integer cache only saves re-reading the spec; when it is cleared, the same color is read
     * again from nineDiagramTextStyle.
     */
    @Override
    public int getNineDiagramTextColor() {
        if (nineDiagramTextCache != null && nineDiagramTextCache.get() != null) {
            return nineDiagramTextCache.get();
        }
        if (nineDiagramTextStyle != null) {
            int color = nineDiagramTextStyle.color;
            if (color != DEFAULT_COLOR) {
                nineDiagramTextCache = new WeakReference<>(color);
                return color;
            }
        }
        return super.getNineDiagramTextColor();
    }

    /**
     * Unlike the other drawables, a spec that resolves to nothing falls back to the library delete
     * icon. The parent's null is reached only if that icon also fails to load. With no spec at
     * all, the icon is built fresh on each call and is not cached.
     */
    @Override
    public Drawable getCloseDrawable() {
        if (closeCache != null && closeCache.get() != null) {
            return closeCache.get();
        }
        if (closeStyle != null) {
            Drawable drawable = resolveDrawable(closeStyle);
            if (drawable == null) {
                drawable = AppUtils.getDrawableSafe(R.drawable.yoda_icon_delete);
            }
            if (drawable != null) {
                closeCache = new WeakReference<>(drawable);
                return drawable;
            }
            return super.getCloseDrawable();
        }
        StyleSpec styleSpec = new StyleSpec();
        styleSpec.resId = R.drawable.yoda_icon_delete;
        return resolveDrawable(styleSpec);
    }

    @Override
    public int getTextColor() {
        if (this.textColor == DEFAULT_COLOR) {
            return super.getTextColor();
        }
        return textColor;
    }

    @Override
    public int getFrameColor() {
        if (this.frameColor == DEFAULT_COLOR) {
            return super.getFrameColor();
        }
        return frameColor;
    }

    @Override
    public int getPrimaryColor() {
        if (this.primaryColor == DEFAULT_COLOR) {
            return super.getPrimaryColor();
        }
        return primaryColor;
    }

    @Override
    public boolean isDefaultStyle() {
        return this.defaultStyle;
    }

    @Override
    public Drawable getStatusBackground() {
        if (backgroundCache != null && backgroundCache.get() != null) {
            return backgroundCache.get();
        }
        if (statusBackgroundStyle != null) {
            Drawable drawable = resolveDrawable(statusBackgroundStyle);
            if (drawable != null) {
                backgroundCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getStatusBackground();
    }

    @Override
    public Drawable getSuccessDrawable() {
        if (successCache != null && successCache.get() != null) {
            return successCache.get();
        }
        if (successStyle != null) {
            Drawable drawable = resolveDrawable(successStyle);
            if (drawable != null) {
                successCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getSuccessDrawable();
    }

    @Override
    public Drawable getProgressDrawable() {
        if (progressCache != null && progressCache.get() != null) {
            return progressCache.get();
        }
        if (progressStyle != null) {
            Drawable drawable = resolveDrawable(progressStyle);
            if (drawable != null) {
                progressCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getProgressDrawable();
    }

    /**
     * True whenever any theme resource was applied, including on the base path. A style can
     * therefore be customized and default at the same time.
     */
    @Override
    public boolean isCustomized() {
        return styleRes != -1;
    }

    @Override
    public int getStatusArrowColor() {
        return this.statusArrowColor == DEFAULT_COLOR ? super.getStatusArrowColor() : statusArrowColor;
    }

    @Override
    public Drawable getErrorBackground() {
        if (errorBackgroundCache != null && errorBackgroundCache.get() != null) {
            return errorBackgroundCache.get();
        }
        if (errorStyle != null) {
            Drawable drawable = resolveDrawable(errorStyle);
            if (drawable != null) {
                errorBackgroundCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getErrorBackground();
    }

    @Override
    public Drawable getDividerDrawable() {
        if (dividerCache != null && dividerCache.get() != null) {
            return dividerCache.get();
        }
        if (dividerStyle != null) {
            Drawable drawable = resolveDrawable(dividerStyle);
            if (drawable != null) {
                dividerCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getDividerDrawable();
    }

    @Override
    public Drawable getContainerBackground() {
        if (containerCache != null && containerCache.get() != null) {
            return containerCache.get();
        }
        if (containerStyle != null) {
            Drawable drawable = resolveDrawable(containerStyle);
            if (drawable != null) {
                containerCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getContainerBackground();
    }

    @Override
    public int getBanColor() {
        return this.banColor == DEFAULT_COLOR ? super.getBanColor() : banColor;
    }

    @Override
    public String getSubtitle() {
        if (this.subtitle == null) {
            return super.getSubtitle();
        }
        return subtitle;
    }

    @Override
    public int getStatusTitleColor() {
        return this.statusTitleColor == DEFAULT_COLOR ? super.getStatusTitleColor() : statusTitleColor;
    }

    @Override
    public Drawable getDialogBackground() {
        if (dialogCache != null && dialogCache.get() != null) {
            return dialogCache.get();
        }
        // Never returns null. A dialog spec that resolves to nothing is cached as an opaque white
        // ColorDrawable. With no spec, a new white drawable is built on every call instead of the
        // parent's null.
        if (dialogStyle != null) {
            Drawable drawable = resolveDrawable(dialogStyle);
            if (drawable != null) {
                dialogCache = new WeakReference<>(drawable);
                return drawable;
            } else {
                drawable = new ColorDrawable(0xffffffff);
                dialogCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return new ColorDrawable(0xffffffff);
    }

    @Override
    public JSONObject getExtras() {
        if (extras == null) {
            return super.getExtras();
        }
        return extras;
    }

    @Override
    public int getActiveButtonColor() {
        return activeButtonColor == DEFAULT_COLOR ? super.getActiveButtonColor() : activeButtonColor;
    }

    /**
     * Prefers a resource reference and reads the attribute's color only when no resource id comes
     * back. A spec therefore holds either a resId or a color, with -1 marking the unused field.
     * Example: an attribute pointing at a drawable gives a set resId and a color of -1.
     */
    private StyleSpec createStyleSpec(StyleAttributes sa, int index) {
        StyleSpec styleSpec = new StyleSpec();
        styleSpec.resId = sa.getResourceId(index, -1);
        if (styleSpec.resId == -1) {
            styleSpec.color = sa.getColor(index, -1);
        }
        return styleSpec;
    }

    @Override
    public Drawable getSlideKeyDrawable() {
        if (keyDrawableCache != null && keyDrawableCache.get() != null) {
            return keyDrawableCache.get();
        }
        if (keyDrawableStyle != null) {
            Drawable drawable = resolveDrawable(keyDrawableStyle);
            if (drawable != null) {
                keyDrawableCache = new WeakReference<>(drawable);
                return drawable;
            }
        }
        return super.getSlideKeyDrawable();
    }

    /**
     * Tries the resource first, then a ColorDrawable of the color. Any exception while building
     * the color drawable is swallowed, and null is returned when neither yields a drawable.
     */
    private Drawable resolveDrawable(StyleSpec styleSpec) {
        if (styleSpec != null) {
            Drawable drawable = null;
            if (styleSpec.resId != -1) {
                drawable = AppUtils.getDrawableSafe(styleSpec.resId);
            }
            if (drawable == null && styleSpec.color != -1) {
                try {
                    drawable = new ColorDrawable(styleSpec.color);
                } catch (Exception ignored) {
                }
            }
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (this.title == null) {
            return super.getTitle();
        }
        return title;
    }

    /**
     * The parent's cursor color is not stored, so it is reloaded from resources on every fallback.
     */
    @Override
    public int getCursorColor() {
        return this.cursorColor == DEFAULT_COLOR ? super.getCursorColor() : cursorColor;
    }

    /**
     * Raw theme value for one attribute; -1 in either field means not set.
     */
    private static class StyleSpec {
        int resId = -1;
        int color = -1;
    }
}
