/*
 * Defines the style contract the verification screens read: colors, drawables, titles and flags on
 * top of UIConfig. DefaultUIStyle is the library implementation. Its color getters lazily load
 * library color resources into protected fields, which CustomUIStyle fills from a theme. Most of
 * its drawable and text getters return null.
 */
package com.meituan.android.yoda.config.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AppUtils;

import org.json.JSONObject;

public interface UIStyle extends UIConfig {
    /**
     * Marks an unset color. An opaque white value (0xFFFFFFFF) is also -1 as an int, so it cannot
     * be told apart from unset.
     */
    int DEFAULT_COLOR = -1;

    int getPrimaryColor();

    int getTextColor();

    int getNormalButtonColor();

    int getActiveButtonColor();

    int getFrameColor();

    int getStatusArrowColor();

    int getStatusTitleColor();

    int getCursorColor();

    Drawable getStatusBackground();

    Drawable getContainerBackground();

    Drawable getButtonBackgroundDrawable();

    boolean isCustomized();

    boolean isDefaultStyle();

    Drawable getSuccessDrawable();

    Drawable getProgressDrawable();

    Drawable getFailedDrawable();

    Drawable getDialogBackground();

    Drawable getErrorBackground();

    String getSlideDialogTitle();

    Drawable getSlideKeyDrawable();

    Drawable getCloseDrawable();

    Drawable getDividerDrawable();

    int getNineDiagramTextColor();

    int getBanColor();

    class DefaultUIStyle implements UIStyle {
        /**
         * Protected so CustomUIStyle can write theme values here. A value left at DEFAULT_COLOR is
         * replaced by the library resource on first read and then kept.
         */
        protected int primaryColor = DEFAULT_COLOR;
        protected int textColor = DEFAULT_COLOR;
        protected int normalButtonColor = DEFAULT_COLOR;
        protected int statusArrowColor = DEFAULT_COLOR;
        protected int statusTitleColor = DEFAULT_COLOR;
        protected int frameColor = DEFAULT_COLOR;
        protected int activeButtonColor = DEFAULT_COLOR;
        protected int cursorColor = DEFAULT_COLOR;
        protected int banColor = DEFAULT_COLOR;

        /**
         * Library base theme, which CustomUIStyle reports whenever no theme resource was applied.
         */
        @Override
        public int getThemeRes() {
            return R.style.YodaThemeBase;
        }

        /**
         * Lazy load: the first call with an unset field fetches the resource through AppUtils and
         * stores it. If the fetch itself returns -1, the lookup repeats on each call.
         */
        @Override
        public int getPrimaryColor() {
            if (primaryColor == DEFAULT_COLOR) {
                primaryColor = AppUtils.getColorSafe(R.color.yoda_colorPrimary);
            }
            return primaryColor;
        }

        @Override
        public int getTextColor() {
            if (textColor == DEFAULT_COLOR) {
                textColor = AppUtils.getColorSafe(R.color.yoda_default_text_color);
            }
            return textColor;
        }

        @Override
        public int getNormalButtonColor() {
            if (normalButtonColor == DEFAULT_COLOR) {
                normalButtonColor =
                        AppUtils.getColorSafe(R.color.yoda_default_btn_background_normal_color);
            }
            return normalButtonColor;
        }

        @Override
        public int getActiveButtonColor() {
            if (activeButtonColor == DEFAULT_COLOR) {
                activeButtonColor =
                        AppUtils.getColorSafe(R.color.yoda_default_btn_background_active_color);
            }
            return activeButtonColor;
        }

        @Override
        public int getFrameColor() {
            if (frameColor == DEFAULT_COLOR) {
                frameColor = AppUtils.getColorSafe(R.color.yoda_default_frame_color);
            }
            return frameColor;
        }

        @Override
        public int getBanColor() {
            if (banColor == DEFAULT_COLOR) {
                banColor = AppUtils.getColorSafe(R.color.yoda_default_btn_background_ban_color);
            }
            return banColor;
        }

        @Override
        public int getStatusArrowColor() {
            if (statusArrowColor == DEFAULT_COLOR) {
                statusArrowColor = AppUtils.getColorSafe(R.color.yoda_default_status_arrow_color);
            }
            return statusArrowColor;
        }

        @Override
        public int getStatusTitleColor() {
            if (statusTitleColor == DEFAULT_COLOR) {
                statusTitleColor = AppUtils.getColorSafe(R.color.yoda_default_status_title_color);
            }
            return statusTitleColor;
        }

        /**
         * Neither reads nor stores cursorColor, so each call reloads the resource.
         */
        @Override
        public int getCursorColor() {
            return AppUtils.getColorSafe(R.color.yoda_default_cursor_color);
        }

        @Override
        public boolean isCustomized() {
            return false;
        }

        /**
         * CustomUIStyle reports false only for a theme that takes the business path.
         */
        @Override
        public boolean isDefaultStyle() {
            return true;
        }

        /**
         * The only drawable default that is not null. A new ColorDrawable is built on every call,
         * so callers never share it.
         */
        @Override
        public Drawable getStatusBackground() {
            return new ColorDrawable(
                    AppUtils.getColorSafe(R.color.yoda_default_status_background_color));
        }

        /**
         * Null means no custom drawable. CustomUIStyle falls back to these null defaults when its
         * spec resolves to nothing.
         */
        @Override
        public Drawable getContainerBackground() {
            return null;
        }

        @Override
        public Drawable getSuccessDrawable() {
            return null;
        }

        @Override
        public Drawable getProgressDrawable() {
            return null;
        }

        @Override
        public Drawable getFailedDrawable() {
            return null;
        }

        @Override
        public Drawable getDialogBackground() {
            return null;
        }

        @Override
        public Drawable getErrorBackground() {
            return null;
        }

        @Override
        public Drawable getButtonBackgroundDrawable() {
            return null;
        }

        @Override
        public String getSlideDialogTitle() {
            return null;
        }

        @Override
        public Drawable getSlideKeyDrawable() {
            return null;
        }

        @Override
        public Drawable getCloseDrawable() {
            return null;
        }

        @Override
        public Drawable getDividerDrawable() {
            return null;
        }

        /**
         * Nine-diagram text stays white unless a theme supplies a color.
         */
        @Override
        public int getNineDiagramTextColor() {
            return Color.WHITE;
        }

        /**
         * An empty title rather than null, unlike the subtitle below. CustomUIStyle returns this
         * only when the config's title is null.
         */
        @Override
        public String getTitle() {
            return "";
        }

        /**
         * CustomUIStyle inherits this without an override, so it also reports 1.
         */
        @Override
        public int getDisplayMode() {
            return 1;
        }

        @Override
        public String getSubtitle() {
            return null;
        }

        /**
         * No custom view by default. CustomUIStyle passes its config's params through until it is
         * released.
         */
        @Override
        public ViewParams getCustomViewParams() {
            return null;
        }

        @Override
        public JSONObject getExtras() {
            return null;
        }
    }
}
