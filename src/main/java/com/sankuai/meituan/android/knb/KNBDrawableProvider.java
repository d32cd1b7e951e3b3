/*
 * Resolves title-bar icon drawables by scheme name. A process-wide custom provider is consulted
 * first. Only if it is absent or returns null does the lookup fall back to icon resources from the
 * host's title bar configuration.
 */
package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titans.widget.TitleBarIcons.DrawableProvider;

public final class KNBDrawableProvider implements DrawableProvider {

    private final com.dianping.titans.js.JsHost host;
    /**
     * Static, so setting it affects every instance, including ones created earlier.
     */
    private static DrawableProvider customProvider;

    public KNBDrawableProvider(com.dianping.titans.js.JsHost jsHost) {
        host = jsHost;
    }

    public static void setCustomProvider(DrawableProvider provider) {
        customProvider = provider;
    }

    @Override
    public Drawable getDrawable(String scheme) {
        // Copied to a local so a concurrent setCustomProvider cannot change it between the null
        // check and the call.
        DrawableProvider provider = customProvider;
        if (provider != null) {
            Drawable drawable = provider.getDrawable(scheme);
            if (drawable != null) {
                return drawable;
            }
        }
        if (host == null) {
            return null;
        }
        Context context = host.getContext();
        TitleBarConfig titleBarConfig = host.getTitleBarConfig();
        // Without a context or a title bar config there is no resource to load, so the lookup
        // yields null.
        if (context == null || titleBarConfig == null) {
            return null;
        }
        // For example, "H5_Back" with no custom provider loads getBackIconRes from the config. Any
        // scheme other than the four matched here falls through to null.
        if ("H5_Share".equals(scheme)) {
            return context.getResources().getDrawable(titleBarConfig.getShareIconRes());
        }
        if ("H5_Back".equals(scheme)) {
            return context.getResources().getDrawable(titleBarConfig.getBackIconRes());
        }
        if ("H5_Search".equals(scheme)) {
            return context.getResources().getDrawable(titleBarConfig.getSearchIconRes());
        }
        if ("H5_Custom_Back".equals(scheme)) {
            return context.getResources().getDrawable(titleBarConfig.getCustomBackIconRes());
        }
        return null;
    }
}
