/*
 * Contract for a title bar widget. bind applies a TitleBarConfig together with a ServiceProvider
 * and a StyleConfig. After that, callers reach the left, right, menu and close ToolbarButtons, the
 * title and center TitleContent, and the progress bar. TitleBarConfig is a mutable holder for the
 * listeners, texts and visibility that bind receives.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import android.view.View;
import android.widget.ProgressBar;

import com.sankuai.titans.protocol.services.ServiceProvider;

public interface TitleBarView {

    void bind(TitleBarConfig titleBarConfig, ServiceProvider provider, StyleConfig style);

    void setTitleContent(TitleContent content);

    void setVisible(boolean visible);

    boolean isVisible();

    ToolbarButton getMenuButton();

    ToolbarButton getLeftButton();

    void setLeftVisible(boolean visible);

    ToolbarButton getRightButton();

    void setRightVisible(boolean visible);


    TitleContent getTitleContent();


    View get();

    TitleContent getCenterContent();

    boolean isLoading();

    int getProgress();

    void setProgress(int progress);

    void setProgressColor(int color);

    void setBackgroundColor(int color);

    ToolbarButton getCloseButton();

    ProgressBar getProgressBar();


    /**
     * Its fields are package-private, so classes in this package may read and write them directly,
     * while other packages must go through the accessors.
     */
    class TitleBarConfig {
        /**
         * The three listeners are null until set, and nothing here puts a default listener in
         * their place.
         */
        View.OnClickListener leftListener;
        View.OnClickListener rightListener;
        View.OnClickListener menuListener;
        /**
         * Has no initializer, so a config that never calls setVisible(true) reports false from
         * isVisible.
         */
        boolean visible;
        String title;
        String subtitle;
        String iconUrl;
        String backText;

        public String getBackText() {
            return backText;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public View.OnClickListener getMenuListener() {
            return menuListener;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setBackText(String backText) {
            this.backText = backText;
        }

        public View.OnClickListener getLeftListener() {
            return leftListener;
        }

        public View.OnClickListener getRightListener() {
            return rightListener;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setLeftListener(View.OnClickListener leftListener) {
            this.leftListener = leftListener;
        }

        public void setRightListener(View.OnClickListener rightListener) {
            this.rightListener = rightListener;
        }

        public void setMenuListener(View.OnClickListener menuListener) {
            this.menuListener = menuListener;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
