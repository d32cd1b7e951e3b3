/*
 * Binds the dialog_freeze_shop layout and exposes three of its TextViews by name. Both inflate
 * paths and the bind path pass R.layout.dialog_freeze_shop to ViewDataBinding, and the simpler
 * overloads first fill in the default component from DataBindingUtil. Fields are assigned once, in
 * the protected constructor a subclass calls.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class DialogFreezeShopBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Views arrive in the order firstTextView, secondTextView, thirdTextView. Callers must keep
     * that order, because all three are TextViews and a swap would still compile.
     */
    protected DialogFreezeShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @NonNull
    public static DialogFreezeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot takes effect only when root is non-null; with a null root the tree is
        // returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogFreezeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogFreezeShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_freeze_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFreezeShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogFreezeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogFreezeShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_freeze_shop, null, false, bindingComponent);
    }
    public static DialogFreezeShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFreezeShopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for an existing view; the cast fails if that view belongs to a
        // layout with another binding class.
        return (DialogFreezeShopBinding)bind(bindingComponent, view, R.layout.dialog_freeze_shop);
    }
}
