/*
 * Holds typed references to the views of the activity_order_detail layout: nine fields, each set
 * once through the protected constructor. Callers get an instance from the static methods. inflate
 * builds a new view tree from R.layout.activity_order_detail, while bindView wraps a tree that
 * already exists. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so both forms reach the same inflateInternal or bind
 * call.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvOrderDetailOrderNumber;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView tvOrderDetailTradeTime;
    @NonNull
    public final TextView tvPayAmount;
    @NonNull
    public final TextView tvOrderDetailPayType;
    @NonNull
    public final TextView tvOrderDetailOrderContent;
    @NonNull
    public final TextView tvOrderContentCount;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView remarkText;

    /**
     * Parameter order must match the argument order the concrete subclass uses; swapping two
     * TextView parameters would still compile and silently assign the wrong view to each field.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvOrderDetailOrderNumber
        , LinearLayout detailLayout
        , TextView tvOrderDetailTradeTime
        , TextView tvPayAmount
        , TextView tvOrderDetailPayType
        , TextView tvOrderDetailOrderContent
        , TextView tvOrderContentCount
        , TextView addressText
        , TextView remarkText
        ) {
        // Runs first so the base class holds the root view and component before the view fields
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrderDetailOrderNumber = tvOrderDetailOrderNumber;
        this.detailLayout = detailLayout;
        this.tvOrderDetailTradeTime = tvOrderDetailTradeTime;
        this.tvPayAmount = tvPayAmount;
        this.tvOrderDetailPayType = tvOrderDetailPayType;
        this.tvOrderDetailOrderContent = tvOrderDetailOrderContent;
        this.tvOrderContentCount = tvOrderContentCount;
        this.addressText = addressText;
        this.remarkText = remarkText;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root at once; false only uses root for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and no attach: the view comes back detached, and the caller decides where
        // it goes.
        return (ActivityOrderDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_detail, null, false, bindingComponent);
    }
    public static ActivityOrderDetailBinding bindView(@NonNull View view) {
        // Uses the default component, so a binding from bindView and one from inflate are built
        // the same way.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderDetailBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOrderDetailBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_order_detail);
    }
}
