package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

/**
 * Binds a ranking layout, made of a root LinearLayout, a MyRefreshLayout and two ListViews, as a
 * subclass of DishesSpeedTopBinding. The public constructor lets mapBindings fill a four-slot
 * array from the inflated tree. The private constructor hands all four slots to the parent, clears
 * the tags of the two tag-located views and attaches the binding to the root. A dirty-flag long
 * marks a pending pass: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
public class RankingListBindingImpl extends DishesSpeedTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // lv_rise_ranking_list maps to slot 2 and lv_fall_ranking_list to slot 3. Slots 0 and 1
        // (root and refresh layout) come from tags, so mapBindings is given 4.
        sViewsWithIds.put(R.id.lv_rise_ranking_list, 2);
        sViewsWithIds.put(R.id.lv_fall_ranking_list, 3);
    }

    public RankingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RankingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets slot 3 (the fall list) before slot 2 (the rise list). Both are ListView,
        // so swapping them would still compile and bind the lists the other way round.
        super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (ListView) bindings[3]
        , (ListView) bindings[2]
        , (MyRefreshLayout) bindings[1]
    );
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a pass. hasPendingBindings stays true until executeBindings
        // resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted because the layout declares none.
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
            mDirtyFlags = 0;
        }
    }
// dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
