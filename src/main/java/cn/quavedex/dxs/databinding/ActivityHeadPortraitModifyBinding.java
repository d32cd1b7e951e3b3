/*
 * Holds typed references to four views of the activity_head_portrait_modify layout: a
 * RelativeLayout container, two TextViews and a ClipImageView from the app's own view package.
 * Instances come from the static inflate overloads, which inflate the layout resource, or from
 * bind, which wraps a view already inflated from it. The simpler overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones. A subclass calls the
 * protected constructor and must pass the views in the declared parameter order.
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
import android.widget.TextView;

import cn.quavedex.dxs.view.ClipImageView;

public abstract class ActivityHeadPortraitModifyBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ClipImageView clipImageView;

    /**
     * Parameters are positional, so swapping firstTextView and secondTextView at the call site
     * would still compile, because both have the same type, but would wire each field to the other
     * view.
     */
    protected ActivityHeadPortraitModifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout, TextView firstTextView, TextView secondTextView, ClipImageView clipImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.clipImageView = clipImageView;
    }

    @NonNull
    public static ActivityHeadPortraitModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHeadPortraitModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityHeadPortraitModifyBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_head_portrait_modify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHeadPortraitModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHeadPortraitModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityHeadPortraitModifyBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_head_portrait_modify, null, false, bindingComponent);
    }
    public static ActivityHeadPortraitModifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHeadPortraitModifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the layout id resolves to this binding type; if the view maps to a
        // different binding class, this line fails with ClassCastException.
        return (ActivityHeadPortraitModifyBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_head_portrait_modify);
    }
}
