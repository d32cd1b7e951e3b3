/*
 * Concrete ActivityOrderListBinding for a layout with a root LinearLayout, another LinearLayout, a
 * MyRefreshLayout and a ListView, binding no data. mapBindings fills four slots: 0 from the root,
 * 1 and 2 from binding tags inside the layout, and 3 from R.id.lvOrderList through viewIdMap. The
 * private constructor passes slots 2, 3 and 1 to the superclass, then clears tags and calls
 * invalidateAll.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

public class OrderListBindingImpl extends ActivityOrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only slot 3 is found by id; slots 1 and 2 have no entry here and must be filled from
        // tags.
        viewIdMap.put(R.id.lvOrderList, 3);
    }
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public OrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    private OrderListBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (ListView) bindings[3]
                , (MyRefreshLayout) bindings[1]
        );
        // emptyView and refreshLayout are fields the super call has just set; slots 1 and 2 came
        // from tags, so those tags are cleared, while the list view, found by id, is left alone.
        this.emptyView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
