/*
 * Binds a row layout, a LinearLayout root with TextViews tv_ordinal_value, tv_dish_name,
 * tv_sales_value and tv_group_type, to ItemDishesAnalysisResultListBinding. The public constructor
 * maps the tree into five slots. The private one casts them into the superclass, clears the root
 * tag and requests a first rebind. No text is set here; the only state is a dirty flag toggled by
 * invalidateAll and executeBindings.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class DishSalesItemBinding extends ItemDishesAnalysisResultListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices are slots in the mapBindings array. The superclass takes them as 0, 2, 4, 1, 3,
        // which is root, dish name, group type, ordinal, sales.
        sViewsWithIds.put(R.id.tv_ordinal_value, 1);
        sViewsWithIds.put(R.id.tv_dish_name, 2);
        sViewsWithIds.put(R.id.tv_sales_value, 3);
        sViewsWithIds.put(R.id.tv_group_type, 4);
    }

    private long mDirtyFlags = -1L;

    public DishSalesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DishSalesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        // itemLayout is slot 0, the root, so it is the root's tag being cleared here.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }
}
