/*
 * Exposes six views of the home_page_header_view layout: an ImageView, two LinearLayout groups and
 * three TextViews. Instances are made either by inflating the resource through inflate or by
 * wrapping an existing root with bind. Each overload lacking a component argument resolves
 * DataBindingUtil's default component before delegating to the deprecated overload that calls
 * ViewDataBinding. A subclass hands over the located views through the protected constructor,
 * which stores each once in a final field.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class HomePageHeaderViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Argument order mirrors the field order; leftLayout and rightLayout share a type, as do the
     * three TextViews, so a misplaced argument compiles silently.
     */
    protected HomePageHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, LinearLayout leftLayout, LinearLayout rightLayout, TextView titleText, TextView subtitleText
        , TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    public static HomePageHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast narrows the ViewDataBinding result to this abstract type; the object actually
        // returned is a concrete subclass.
        return (HomePageHeaderViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomePageHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomePageHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomePageHeaderViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_header_view, null, false, bindingComponent);
    }
    public static HomePageHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomePageHeaderViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by layout id, so the view must be a root inflated from
        // home_page_header_view.
        return (HomePageHeaderViewBinding)bind(bindingComponent, view, R.layout.home_page_header_view);
    }
}
