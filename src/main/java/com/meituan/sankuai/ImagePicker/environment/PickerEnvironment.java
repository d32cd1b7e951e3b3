/*
 * Holds what a picker session reads: image params, a theme config and the context. The context is
 * held weakly, so getContext returns null once the context has been collected or if none was
 * given.
 */
package com.meituan.sankuai.ImagePicker.environment;

import android.content.Context;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder;
import com.meituan.sankuai.cep.component.nativephotokit.config.ThemeConfig;

import java.lang.ref.WeakReference;

public class PickerEnvironment {

    private ImageParams params;
    private WeakReference<Context> contextRef;
    private ThemeConfig config;

    /**
     * Delegates with a freshly built ThemeConfig and then enables it, so this constructor always
     * yields an enabled theme.
     */
    public PickerEnvironment(Context context, ImageParams params) {
        this(context, params, new ThemeConfig.Builder().build());
        config.setEnabled(true);
    }

    /**
     * Fallback when no params are given: one image, no clipping, compression 75, at most 320 by
     * 480, and no GIFs.
     */
    private ImageParams createDefaultParams() {
        return ImageParamsBuilder.create()
                .maxNum(1)
                .needClip(false)
                .compression(75)
                .maxWidth(320)
                .maxHeight(480)
                .includeGif(false)
                .build();
    }


    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public ImageParams getParams() {
        return params;
    }

    public ThemeConfig getConfig() {
        return config;
    }

    /**
     * Swaps in a new weak reference, so this object still does not keep the context alive.
     */
    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public PickerEnvironment(Context context, ImageParams params, ThemeConfig config) {
        // A null params argument is replaced by the defaults; setParams below does no such
        // replacement.
        this.params = (params == null ? createDefaultParams() : params);
        this.contextRef = new WeakReference<>(context);
        this.config = config;
    }

    public void setParams(ImageParams params) {
        this.params = params;
    }

    public void setConfig(ThemeConfig config) {
        this.config = config;
    }
}
