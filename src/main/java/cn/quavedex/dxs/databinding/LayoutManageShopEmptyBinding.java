/*
 * Exposes the two TextViews of the layout_manage_shop_empty layout and supplies factories that
 * inflate it or wrap an existing instance. Overloads without a component hand
 * DataBindingUtil.getDefaultComponent() to deprecated twins, which call the data binding library.
 * The library returns the concrete binding for the layout and sets both final fields once.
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

public abstract class LayoutManageShopEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final TextView emptyHint;
    /**
     * Both views are TextViews, so argument order alone decides which becomes emptyTitle and which
     * emptyHint.
     */
    protected LayoutManageShopEmptyBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, TextView emptyTitle, TextView emptyHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTitle = emptyTitle;
        this.emptyHint = emptyHint;
    }
    /**
     * root provides layout parameters, and the tree is added to it only when attachToRoot is true.
     */
    @NonNull
    public static LayoutManageShopEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutManageShopEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds while the library's binding for this layout id extends this class.
        return (LayoutManageShopEmptyBinding)ViewDataBinding.<LayoutManageShopEmptyBinding>inflateInternal(inflater, R.layout.layout_manage_shop_empty, root, attachToRoot, component);
    }
    /**
     * With no parent, layout_ attributes on the root element are ignored and the caller must
     * attach binding.getRoot().
     */
    @NonNull
    public static LayoutManageShopEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutManageShopEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return (LayoutManageShopEmptyBinding)ViewDataBinding.<LayoutManageShopEmptyBinding>inflateInternal(inflater, R.layout.layout_manage_shop_empty, null, false, component);
    }
    public static LayoutManageShopEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutManageShopEmptyBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // view must be the root of a tree inflated from layout_manage_shop_empty.
        return (LayoutManageShopEmptyBinding)bind(component, view, R.layout.layout_manage_shop_empty);
    }
}
