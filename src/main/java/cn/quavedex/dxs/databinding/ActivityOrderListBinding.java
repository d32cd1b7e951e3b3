/*
 * Gives typed access to the list, the refresh layout and the emptyView container of the
 * activity_order_list layout. The binding is built by inflating that layout or by binding a view
 * already inflated from it. Each short factory adds DataBindingUtil's default binding component
 * and forwards to a deprecated form, which passes the layout id to ViewDataBinding and casts the
 * result.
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
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

public abstract class ActivityOrderListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final MyRefreshLayout refreshLayout;

    /**
     * A subclass must pass the views in the order emptyView, listView, refreshLayout; the fields
     * are final and are set only here.
     */
    protected ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyView, ListView listView, MyRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }


    @NonNull
    public static ActivityOrderListBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout parameters, so the
        // returned root still has no parent.
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderListBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOrderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root and attachToRoot false leave the new root without a parent or parent-derived
        // layout parameters; the caller decides where it goes.
        return (ActivityOrderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_list, null, false, bindingComponent);
    }

    public static ActivityOrderListBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderListBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOrderListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_order_list);
    }
}
