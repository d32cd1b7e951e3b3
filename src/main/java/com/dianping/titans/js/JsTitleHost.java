/*
 * Extends JsHost with a LineTitleLayout title area: getting or attaching one with layout params,
 * plus title text, subtitle and extra parameters.
 */
package com.dianping.titans.js;

import android.view.ViewGroup;

import com.dianping.titans.widget.LineTitleLayout;

import org.json.JSONObject;

public interface JsTitleHost extends JsHost {

    LineTitleLayout getTitleLayout();

    boolean attachTitleLayout(LineTitleLayout lineTitleLayout, ViewGroup.LayoutParams layoutParams);

    JSONObject getExtraParams();

    String getTitleText();

    String getSubtitle();
}
