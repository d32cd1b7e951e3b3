/*
 * Exposes twenty-one views of the activity_order layout as public final fields, among them three
 * CheckedTextViews, three EditTexts for typed input and six RelativeLayout containers. The static
 * inflate methods build the view tree from the layout resource, and bind wraps an existing root.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its deprecated counterpart, which makes the ViewDataBinding call. A subclass
 * supplies all views through the protected constructor, which only stores them.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityOrderBinding extends ViewDataBinding {

    /**
     * Each of the three CheckedTextView fields keeps its own checked state, and nothing in this
     * class links them to one another.
     */
    @NonNull
    public final CheckedTextView agent;

    @NonNull
    public final RelativeLayout layoutMeituan;

    /**
     * Holds text typed by the user; read it through getText() when it is needed, because the
     * binding keeps no copy of the input.
     */
    @NonNull
    public final EditText inviteCodeValue;

    /**
     * Declared as a plain View, so without a cast only View methods such as setVisibility are
     * available.
     */
    @NonNull
    public final View layoutAgent;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final TextView validTime;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout invoiceContainer;

    @NonNull
    public final TextView invoiceDescribe;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout llInvoiceTitle;

    @NonNull
    public final CheckedTextView meituan;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final EditText recipientValue;

    @NonNull
    public final CheckedTextView none;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final EditText recipientPhone;

    @NonNull
    public final TextView orderPrice;

    @NonNull
    public final RelativeLayout regionContainer;

    @NonNull
    public final TextView regionCodeValue;

    @NonNull
    public final TextView typeName;

    /**
     * The twenty-one view parameters follow the field order, and many share a type (six
     * RelativeLayouts, several TextViews). A misordered call therefore compiles but binds fields
     * to the wrong views.
     */
    protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView agent, RelativeLayout layoutMeituan, EditText inviteCodeValue, View layoutAgent, TextView btnPay
        , TextView validTime, RelativeLayout leftLayout, RelativeLayout invoiceContainer, TextView invoiceDescribe, ImageView iconImage
        , LinearLayout llInvoiceTitle, CheckedTextView meituan, RelativeLayout rowLayout, EditText recipientValue, CheckedTextView none
        , RelativeLayout footerLayout, EditText recipientPhone, TextView orderPrice, RelativeLayout regionContainer, TextView regionCodeValue
        , TextView typeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agent = agent;
        this.layoutMeituan = layoutMeituan;
        this.inviteCodeValue = inviteCodeValue;
        this.layoutAgent = layoutAgent;
        this.btnPay = btnPay;
        this.validTime = validTime;
        this.leftLayout = leftLayout;
        this.invoiceContainer = invoiceContainer;
        this.invoiceDescribe = invoiceDescribe;
        this.iconImage = iconImage;
        this.llInvoiceTitle = llInvoiceTitle;
        this.meituan = meituan;
        this.rowLayout = rowLayout;
        this.recipientValue = recipientValue;
        this.none = none;
        this.footerLayout = footerLayout;
        this.recipientPhone = recipientPhone;
        this.orderPrice = orderPrice;
        this.regionContainer = regionContainer;
        this.regionCodeValue = regionCodeValue;
        this.typeName = typeName;
    }

    /**
     * Forwards attachToRoot unchanged: when it is true and root is non-null, the inflated layout
     * is added to root.
     */
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOrderBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root comes back unattached, and the caller must add it
        // to a hierarchy or set it as content.
        return (ActivityOrderBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_order, null, false, bindingComponent);
    }
    public static ActivityOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view belongs to the activity_order layout's binding
        // type.
        return (ActivityOrderBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_order);
    }
}
