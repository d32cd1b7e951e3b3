/*
 * Holds the seven views of the header_dishes_result_list layout, among them two RecyclerViews and
 * three TextViews, and offers static factories that inflate the layout or wrap an existing view of
 * it. Factories without a component forward to deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), which call the data binding library. The library returns
 * the concrete binding for the layout and sets the final fields once through the protected
 * constructor.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class HeaderDishesResultListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutChange;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * A RecyclerView lays out no rows until a LayoutManager is set and shows none without an
     * adapter, so the owner must set both on rvAdd and rvRemove.
     */
    @NonNull
    public final RecyclerView rvAdd;
    @NonNull
    public final RecyclerView rvRemove;
    @NonNull
    public final TextView tvAnalysisTime;
    @NonNull
    public final TextView tvTabAdd;
    @NonNull
    public final TextView tvTabRemove;
    /**
     * Same-typed neighbours (layoutChange/footerLayout, rvAdd/rvRemove, and the three
     * TextViews) mean a reordered argument list still compiles. Keep this exact order.
     */
    protected HeaderDishesResultListBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, LinearLayout layoutChange, LinearLayout footerLayout,
                                            RecyclerView rvAdd, RecyclerView rvRemove, TextView tvAnalysisTime,
                                            TextView tvTabAdd, TextView tvTabRemove) {
        // _localFieldCount lets the base class size its listeners for observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutChange = layoutChange;
        this.footerLayout = footerLayout;
        this.rvAdd = rvAdd;
        this.rvRemove = rvRemove;
        this.tvAnalysisTime = tvAnalysisTime;
        this.tvTabAdd = tvTabAdd;
        this.tvTabRemove = tvTabRemove;
    }
    /**
     * Inflates with the default component; pass the parent with attachToRoot false when the caller
     * attaches the tree itself.
     */
    @NonNull
    public static HeaderDishesResultListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderDishesResultListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library picks the binding mapped to this layout id, and the cast requires that
        // binding to extend this class.
        return (HeaderDishesResultListBinding)ViewDataBinding.<HeaderDishesResultListBinding>inflateInternal(inflater, R.layout.header_dishes_result_list, root, attachToRoot, component);
    }
    /**
     * Inflates detached, so layout_ attributes on the root element are ignored until the caller
     * adds the tree to a parent.
     */
    @NonNull
    public static HeaderDishesResultListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderDishesResultListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return (HeaderDishesResultListBinding)ViewDataBinding.<HeaderDishesResultListBinding>inflateInternal(inflater, R.layout.header_dishes_result_list, null, false, component);
    }
    public static HeaderDishesResultListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderDishesResultListBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // view must be the root of a tree inflated from header_dishes_result_list.
        return (HeaderDishesResultListBinding)bind(component, view, R.layout.header_dishes_result_list);
    }
}
