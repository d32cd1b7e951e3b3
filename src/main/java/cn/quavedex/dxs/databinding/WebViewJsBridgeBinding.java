/*
 * Holds typed references to two RelativeLayouts and a VideoEnabledWebView from the
 * activity_web_view_jsbridge layout, with static inflate and bind entry points. Each inflate path
 * ends in inflateInternal with that layout, and bind attaches to an existing view built from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Nothing here
 * configures the web view; it is exposed only as the webView field.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.webview.VideoEnabledWebView;

public abstract class WebViewJsBridgeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final VideoEnabledWebView webView;
    /**
     * The web view is the third argument, after the two RelativeLayouts. Those two share a type,
     * so a subclass could swap them without a type error.
     */
    protected WebViewJsBridgeBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout relativeLayout1
            , RelativeLayout relativeLayout2
            , VideoEnabledWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.webView = webView;
    }

    @NonNull
    public static WebViewJsBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root lends layout parameters and receives the view
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebViewJsBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.activity_web_view_jsbridge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WebViewJsBridgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebViewJsBridgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and no attach, so the caller places the returned root view.
        return inflateInternal(inflater, R.layout.activity_web_view_jsbridge, null, false, bindingComponent);
    }
    public static WebViewJsBridgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebViewJsBridgeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view tree was inflated from activity_web_view_jsbridge.
        return (WebViewJsBridgeBinding)bind(bindingComponent, view, R.layout.activity_web_view_jsbridge);
    }
}
