/*
 * Binds the four views of the dialog_checkupdate layout to typed fields: a divider, cancel and
 * confirm texts, and an UpgradeTextView. The protected constructor stores the views it is handed.
 * The static inflate and bindView methods obtain an instance through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_checkupdate, and
 * the shorter overloads add DataBindingUtil.getDefaultComponent().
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
import cn.quavedex.dxs.view.UpgradeTextView;

public abstract class DialogCheckUpdateBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, not a TextView, so only generic View operations such as visibility
     * apply to it.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final UpgradeTextView upgradeText;
    @NonNull
    public final TextView confirmText;

    /**
     * Each argument lands in the field of the same name; the order here must match the order the
     * concrete subclass passes.
     */
    protected DialogCheckUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , TextView cancelText
        , UpgradeTextView upgradeText
        , TextView confirmText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.cancelText = cancelText;
        this.upgradeText = upgradeText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses between adding the view to root now or only borrowing root for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogCheckUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_checkupdate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the detached root is returned for the caller to place, for
        // example as a dialog's content view.
        return (DialogCheckUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_checkupdate, null, false, bindingComponent);
    }
    public static DialogCheckUpdateBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCheckUpdateBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogCheckUpdateBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_checkupdate);
    }
}
