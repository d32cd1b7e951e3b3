/*
 * Gives typed access to the close and icon image views of the dialog_home_popup_message layout,
 * either by inflating that layout or by binding a view already inflated from it. Each short
 * factory adds DataBindingUtil's default binding component and delegates to a deprecated form,
 * which passes the layout id to ViewDataBinding and casts the result.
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

public abstract class DialogHomePopupMessageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView iconImage;

    /**
     * Both parameters are ImageViews, so the subclass must pass closeImage first; reversing them
     * compiles but swaps the fields.
     */
    protected DialogHomePopupMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.iconImage = iconImage;
    }


    @NonNull
    public static DialogHomePopupMessageBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only lends layout parameters, so the result has
        // no parent yet.
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogHomePopupMessageBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogHomePopupMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_popup_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogHomePopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogHomePopupMessageBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root has no layout parameters from a parent until
        // the caller places it.
        return (DialogHomePopupMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_home_popup_message, null, false, bindingComponent);
    }

    public static DialogHomePopupMessageBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHomePopupMessageBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogHomePopupMessageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_home_popup_message);
    }
}
