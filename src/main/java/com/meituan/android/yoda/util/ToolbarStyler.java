/*
 * Styles a support Toolbar from the UI style held by UIConfigManager, through chainable setters
 * applied to one toolbar. A non-default style sets the background and an arrow icon coloured from
 * the style. The default style keeps the background and looks for an icon in this order: the
 * theme, an extras colour, a YodaBase colour attribute and finally the primary colour.
 */
package com.meituan.android.yoda.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.widget.drawable.ArrowDrawable;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolbarStyler {

    private Activity activity;
    private Toolbar toolbar;


    private ToolbarStyler(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public static ToolbarStyler create(Activity activity, Toolbar toolbar) {
        return new ToolbarStyler(activity, toolbar);
    }

    public ToolbarStyler applyBackground() {
        if (!UIConfigManager.getStyle().isDefaultStyle()) {
            toolbar.setBackground(UIConfigManager.getStyle().getStatusBackground());
        }
        return this;
    }

    public ToolbarStyler applyNavigationIcon() {
        toolbar.setNavigationIcon(resolveNavigationIcon());
        return this;
    }

    public Drawable resolveNavigationIcon() {
        if (!UIConfigManager.getStyle().isDefaultStyle()) {
            ArrowDrawable drawable = new ArrowDrawable()
                    .setColor(UIConfigManager.getStyle().getStatusArrowColor())
                    .setOffset(20);
            JSONObject json = UIConfigManager.getStyle().getExtras();
            // naviBarItemColor may omit the leading '#', so "ff0000" becomes "#ff0000"; a value
            // Color.parseColor rejects is logged, and the style's arrow colour stays.
            if (json.has("naviBarItemColor")) {
                try {
                    String color = json.getString("naviBarItemColor");
                    if (!color.startsWith("#")) {
                        color = "#" + color;
                    }
                    drawable.setColor(Color.parseColor(color));
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return drawable;
        }

        // A navigationIcon set for Toolbar in the activity's theme takes precedence over every
        // generated arrow in the default style.
        StyleAttributes toolbarAttrs = StyleAttributes.obtain(activity, R.styleable.Toolbar);
        Drawable iconDrawable = toolbarAttrs.getDrawable(R.styleable.Toolbar_navigationIcon);
        toolbarAttrs.recycle();
        if (iconDrawable != null) {
            return iconDrawable;
        }

        StyleAttributes yodaAttrs = StyleAttributes.obtain(activity, R.styleable.YodaBase);
        // -1 marks the attribute as unset, so a colour that is exactly -1, opaque white
        // 0xFFFFFFFF, is treated as absent.
        int iconColor = yodaAttrs.getInt(R.styleable.YodaBase_yodaToolbarNavigationIconColor, -1);
        yodaAttrs.recycle();

        //应用UI本地配置
        ArrowDrawable drawable = new ArrowDrawable().setColor(UIConfigManager.getStyle().getStatusArrowColor()).setOffset(20);
        JSONObject json = UIConfigManager.getStyle().getExtras();
        // A parsed extras colour wins over the theme attribute colour; without the key, the arrow
        // built above is discarded.
        if (json != null && json.has("naviBarItemColor")) {
            try {
                String color = json.getString("naviBarItemColor");
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                drawable.setColor(Color.parseColor(color));
                return drawable;
            } catch (JSONException | IllegalArgumentException e) {
                // A JSON or colour error falls through to the attribute and theme colours.
                e.printStackTrace();
            }
        }
        if (iconColor != -1) {
            return new ArrowDrawable().setColor(iconColor).setOffset(20);
        }
        return new ArrowDrawable().setColor(UIConfigManager.getStyle().getPrimaryColor()).setOffset(20);
    }
}
