/*
 * Contract a caller implements to describe the verification UI: display mode, titles, theme
 * resource, an optional custom view with its placement, and extra JSON.
 */
package com.meituan.android.yoda.config.ui;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface UIConfig {

    int getDisplayMode();

    String getTitle();

    String getSubtitle();

    int getThemeRes();

    ViewParams getCustomViewParams();

    JSONObject getExtras();

    class ViewParams {
        public ViewGroup.LayoutParams layoutParams;
        public View view;
        public int gravity = -1;
    }
}
