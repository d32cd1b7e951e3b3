/*
 * Holds the process-wide UI style. getStyle returns the custom style built by setStyle, or else
 * the shared default. setStyle releases any previous custom style before building a new one, and
 * reset returns to the default.
 */
package com.meituan.android.yoda.config.ui;

import android.content.Context;
import android.support.annotation.NonNull;

public final class UIConfigManager {

    private static UIStyle defaultStyle = new UIStyle.DefaultUIStyle();

    private static CustomUIStyle customStyle = null;

    private UIConfigManager() {
    }

    public static UIStyle getStyle() {
        return customStyle == null ? defaultStyle : customStyle;
    }

    public static void reset() {
        if (customStyle != null) {
            customStyle.release();
            customStyle = null;
        }
    }

    public static void setStyle(@NonNull Context context,UIConfig config) {
        reset();
        customStyle = new CustomUIStyle(context,config);
    }

}
