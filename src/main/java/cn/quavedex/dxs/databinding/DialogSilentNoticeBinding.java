/*
 * Exposes six views of the dialog_silent_notice layout: two ImageViews, three TextViews and a
 * plain View named divider. Callers get an instance by inflating that resource through one of the
 * inflate overloads or by binding an already-inflated root. The overloads without a component
 * argument use DataBindingUtil's default and delegate. The protected constructor, called by a
 * subclass, copies the six view references into final fields.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class DialogSilentNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    /**
     * Second of the two ImageViews; it and imageView come from separate constructor arguments of
     * the same type, so the two must not be swapped.
     */
    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final TextView countText;

    /**
     * Typed only as View, so it offers no text or image methods; without a cast, only general View
     * properties such as visibility and background can be changed.
     */
    @NonNull
    public final View divider;

    protected DialogSilentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, TextView nameText, TextView priceText, ImageView secondImageView, TextView countText
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.secondImageView = secondImageView;
        this.countText = countText;
        this.divider = divider;
    }

    @NonNull
    public static DialogSilentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSilentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogSilentNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_silent_notice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSilentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSilentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached root, because the parent is null and attachToRoot is false.
        return (DialogSilentNoticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_silent_notice, null, false, bindingComponent);
    }
    public static DialogSilentNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSilentNoticeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogSilentNoticeBinding)bind(bindingComponent, view, R.layout.dialog_silent_notice);
    }
}
