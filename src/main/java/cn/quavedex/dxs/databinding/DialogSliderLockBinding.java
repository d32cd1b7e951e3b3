/*
 * Gives typed access to the lock icon ImageView and the SliderLockView of the dialog_slider_lock
 * layout. The protected constructor stores both views in final fields. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_slider_lock, and
 * the overloads that take no component fill in DataBindingUtil.getDefaultComponent().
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

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.SliderLockView;

public abstract class DialogSliderLockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView lockIcon;
    /**
     * Typed as SliderLockView, so its own methods are reachable without a cast.
     */
    @NonNull
    public final SliderLockView sliderView;

    protected DialogSliderLockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView lockIcon
        , SliderLockView sliderView
        ) {
        // The base class is set up first with the root and component; only then are the two views
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.lockIcon = lockIcon;
        this.sliderView = sliderView;
    }

    @NonNull
    public static DialogSliderLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root; false only uses root to resolve layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSliderLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogSliderLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_slider_lock, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSliderLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSliderLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is detached.
        return (DialogSliderLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_slider_lock, null, false, bindingComponent);
    }
    public static DialogSliderLockBinding bindView(@NonNull View view) {
        // Uses the default component, matching what inflate uses.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSliderLockBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogSliderLockBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_slider_lock);
    }
}
