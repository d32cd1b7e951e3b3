/*
 * Gives typed access to the title, message and confirm text views of the dialog_cleandata layout,
 * produced either by inflating that layout or by binding a view already inflated from it. Short
 * factories add DataBindingUtil's default binding component and forward to deprecated forms. Those
 * forms pass the layout id to ViewDataBinding and cast the result.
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

public abstract class DialogCleanDataBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView confirmText;

    /**
     * All three views are TextViews, so the subclass must pass them strictly as title, message,
     * confirm. A swapped order compiles but stores a view in the wrong field.
     */
    protected DialogCleanDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView messageText, TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmText = confirmText;
    }


    @NonNull
    public static DialogCleanDataBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout parameters; the inflated
        // view stays unattached.
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCleanDataBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogCleanDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cleandata, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCleanDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCleanDataBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogCleanDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cleandata, null, false, bindingComponent);
    }

    public static DialogCleanDataBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCleanDataBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view from dialog_cleandata; the cast expects the binding built for
        // that layout id.
        return (DialogCleanDataBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_cleandata);
    }
}
