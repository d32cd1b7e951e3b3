/*
 * Gives typed access to the four views of the dialog_buy_sms_agreement layout and offers factories
 * that inflate that layout or wrap a view already inflated from it. The overloads without a
 * component forward to deprecated twins with DataBindingUtil.getDefaultComponent(). Those twins
 * ask the data binding library for the concrete binding of this layout, which fills the final
 * fields once through the protected constructor.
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

public abstract class DialogBuySmsAgreementBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView cancelText;
    /**
     * Declared as UpgradeTextView rather than TextView, so callers get that type without casting.
     */
    @NonNull
    public final UpgradeTextView agreeText;
    /**
     * divider is a bare View, so only View methods apply to it; the other three arguments follow
     * the order of the fields.
     */
    protected DialogBuySmsAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           View divider, TextView agreementText, TextView cancelText, UpgradeTextView agreeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.agreementText = agreementText;
        this.cancelText = cancelText;
        this.agreeText = agreeText;
    }
    /**
     * Passing the dialog's container as root keeps the layout_ attributes of the layout's root
     * element; attachToRoot decides whether the tree is also added to it.
     */
    @NonNull
    public static DialogBuySmsAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogBuySmsAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogBuySmsAgreementBinding)ViewDataBinding.<DialogBuySmsAgreementBinding>inflateInternal(inflater, R.layout.dialog_buy_sms_agreement, root, attachToRoot, component);
    }
    @NonNull
    public static DialogBuySmsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogBuySmsAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // null and false inflate a detached tree whose root element gets no layout_ attributes
        // applied, and the caller places it.
        return (DialogBuySmsAgreementBinding)ViewDataBinding.<DialogBuySmsAgreementBinding>inflateInternal(inflater, R.layout.dialog_buy_sms_agreement, null, false, component);
    }
    public static DialogBuySmsAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogBuySmsAgreementBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // view must be the root of a tree inflated from dialog_buy_sms_agreement, since that
        // layout id selects the binding.
        return (DialogBuySmsAgreementBinding)bind(component, view, R.layout.dialog_buy_sms_agreement);
    }
}
