/*
 * Read-only title-bar styling: text size and colors, resource ids for the back, close and menu
 * icons, background, transparency, bar height, status bar color and margins.
 */
package com.sankuai.titans.protocol.webcompat.elements;

import android.graphics.drawable.Drawable;

public interface StyleConfig {
    int getTextSize();

    int getTitleColor();

    int getBackIconRes();

    int getCloseIconRes();

    int getMenuIconRes();

    int getTextColor();

    Drawable getBackground();

    boolean isTransparent();

    int getBarHeight();

    int getStatusBarColor();

    int getTopMargin();

    int getBottomMargin();

    int getLeftMargin();

    int getRightMargin();
}
