// Stand-in for the photo kit's picker theme (config.ThemeConfig), which the tree lacks: resource ids of the picker screens' colours and backgrounds.
package com.meituan.sankuai.cep.component.nativephotokit.config;

import com.meituan.sankuai.cep.component.nativephotokit.R;

public class ThemeConfig {
    private boolean enabled;
    private boolean isDefault = true;

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** 主题色 (颜色值) */
    public int getThemeColor() {
        return 0xFF2A7FFF;
    }

    public int getBackIcon() {
        return R.drawable.np_theme_back_icon;
    }

    public int getBackButtonImage() {
        return R.drawable.np_theme_back_icon;
    }

    public int getToolbarTextColor() {
        return R.color.np_theme_toolbar_text;
    }

    public int getToolbarTitleColor() {
        return R.color.np_theme_toolbar_text;
    }

    public int getTitleTextColor() {
        return R.color.np_theme_toolbar_text;
    }

    public int getToolbarBackgroundColor() {
        return R.color.np_theme_toolbar_background;
    }

    public int getBarBackground() {
        return R.drawable.np_theme_bar_background;
    }

    public int getBottomBarBackground() {
        return R.drawable.np_theme_bar_background;
    }

    public int getBottomBackground() {
        return R.drawable.np_theme_bar_background;
    }

    public int getEnabledTextColor() {
        return R.color.np_theme_text_enabled;
    }

    public int getDisabledTextColor() {
        return R.color.np_theme_text_disabled;
    }

    public int getTextColor() {
        return R.color.np_theme_text_enabled;
    }

    public int getTextColorRes() {
        return R.color.np_theme_text_enabled;
    }

    public int getSendButtonBackground() {
        return R.drawable.np_theme_send_button;
    }

    public int getSendButtonTextColor() {
        return R.color.np_theme_send_text;
    }

    public int getSelectButtonDrawable() {
        return R.drawable.np_theme_select_button;
    }

    public int getCameraBgRes() {
        return R.drawable.np_theme_camera_background;
    }
}
