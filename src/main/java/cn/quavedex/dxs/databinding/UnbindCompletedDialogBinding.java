/*
 * Exposes the two TextViews of the dialog_unbind_compeleted layout and the static ways to obtain
 * them. Non-deprecated overloads add DataBindingUtil.getDefaultComponent() and call the deprecated
 * ones. Those inflate that layout through inflateInternal or, for bind, attach to a view already
 * inflated from it.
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

public abstract class UnbindCompletedDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    /**
     * Stores the views after the base class is given the root and the number of observed fields.
     * textView1 and textView2 share a type, so the compiler cannot catch a swapped order.
     */
    protected UnbindCompletedDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView1
            , TextView textView2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static UnbindCompletedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the new view is added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UnbindCompletedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_unbind_compeleted, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UnbindCompletedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UnbindCompletedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, leaving the caller to place the root view.
        return inflateInternal(inflater, R.layout.dialog_unbind_compeleted, null, false, bindingComponent);
    }
    public static UnbindCompletedDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UnbindCompletedDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Only valid for a view built from dialog_unbind_compeleted, since the result is cast.
        return (UnbindCompletedDialogBinding)bind(bindingComponent, view, R.layout.dialog_unbind_compeleted);
    }
}
