/*
 * Exposes the three TextViews of the dialog_custom layout as fields and provides the inflate and
 * bind entry points for it. The three-argument and one-argument inflate overloads fill in
 * DataBindingUtil.getDefaultComponent(). They then defer to the deprecated overloads, which call
 * inflateInternal with R.layout.dialog_custom. bind follows the same pattern for an existing view.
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

public abstract class CustomDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    /**
     * Stores the views only after ViewDataBinding is set up with the root and the observed-field
     * count; it does no view lookup itself.
     */
    protected CustomDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView1
            , TextView textView2
            , TextView textView3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_custom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the result is detached, so the caller must
        // place the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.dialog_custom, null, false, bindingComponent);
    }
    public static CustomDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever the base bind returns, so the view must come from dialog_custom.
        return (CustomDialogBinding)bind(bindingComponent, view, R.layout.dialog_custom);
    }
}
