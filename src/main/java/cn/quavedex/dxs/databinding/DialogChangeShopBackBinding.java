/*
 * Gives code typed handles to three TextViews in the dialog_changeshopback layout. Callers create
 * it with inflate, which builds the views from the resource, or with bind, which adopts views
 * already inflated. Overloads lacking a component argument take DataBindingUtil's default
 * component and delegate to the deprecated variants. A subclass hands the three views to the
 * protected constructor, which stores each in a final field.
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

public abstract class DialogChangeShopBackBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * The three TextView parameters have identical types, so their order alone decides which field
     * gets which view; the compiler does not notice if a call site reorders them.
     */
    protected DialogChangeShopBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @NonNull
    public static DialogChangeShopBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangeShopBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The resource id is passed explicitly, so this overload always inflates
        // dialog_changeshopback, whatever parent is supplied.
        return (DialogChangeShopBackBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_changeshopback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChangeShopBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogChangeShopBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogChangeShopBackBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_changeshopback, null, false, bindingComponent);
    }
    public static DialogChangeShopBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogChangeShopBackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogChangeShopBackBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.dialog_changeshopback);
    }
}
