/*
 * Exposes three TextViews from the dialog_cancel_account layout as final fields, with no bindable
 * variables. The subclass stores the views through the protected constructor. Callers create
 * instances with inflate or wrap an existing view with bind, and the short overloads supply the
 * default component before delegating to the deprecated ones.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public abstract class DialogCancelAccountBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    
    /**
     * textView1 to textView3 are stored in parameter order; swapping two at the call site would
     * compile but mislabel the views.
     */
    protected DialogCancelAccountBinding(Object bindingComponent, View root_, int localFieldCount
                , android.widget.TextView textView1
                , android.widget.TextView textView2
                , android.widget.TextView textView3
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
    
    /**
     * attachToRoot true adds the dialog content to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static DialogCancelAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCancelAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogCancelAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogCancelAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, getRoot() returns a detached view that the caller must place itself.
     */
    @Deprecated
    @NonNull
    public static DialogCancelAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogCancelAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel_account, null, false, bindingComponent);
    }
    /**
     * Relies on view having been inflated from dialog_cancel_account, since that id picks the
     * binding class cast to here.
     */
    public static DialogCancelAccountBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCancelAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogCancelAccountBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.dialog_cancel_account);
    }
}
