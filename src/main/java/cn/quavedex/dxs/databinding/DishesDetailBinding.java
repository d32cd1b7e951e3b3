/*
 * Binds a detail screen whose root LinearLayout holds a MyRefreshLayout and a ListView with id
 * lv_dishes_detail, and gives both to ActivityDishesResultDetailBinding. One tree walk fills three
 * slots, and the views are passed up with their tags cleared. This binding is then stored on the
 * root and a first pass is queued; the pass has nothing to bind and only resets the dirty flag.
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

public class DishesDetailBinding extends ActivityDishesResultDetailBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Only the list is found by id; slot 1 is not in this map, so mapBindings can fill it only
        // from a binding tag on that view.
        viewIdMap.put(R.id.lv_dishes_detail,2);
    }

    public DishesDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private DishesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(ListView)bindings[2]
                , (MyRefreshLayout)bindings[1]
               );
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        // refreshLayout is an inherited field; its tag is cleared just as the root's is.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
