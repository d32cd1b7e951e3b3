/*
 * Concrete ListFootBinding for a footer whose views are found by id and passed to the superclass;
 * it binds no data. The public constructor maps the root into a six-slot array using viewIdMap.
 * The private constructor casts those slots into the superclass fields and keeps slot 0 as the
 * root RelativeLayout. With nothing bound, executeBindings only clears the dirty flags that
 * invalidateAll set.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;

public class LoadMoreFooterBinding extends ListFootBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
     * example, tv_more lands in bindings[5], which becomes the last superclass argument.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        viewIdMap.put(R.id.loadingLl, 1);
        viewIdMap.put(R.id.pb_foot_refreshing, 2);
        viewIdMap.put(R.id.tv_foot_title, 3);
        viewIdMap.put(R.id.noMoreLl, 4);
        viewIdMap.put(R.id.tv_more, 5);
    }
    
    @NonNull
    private final RelativeLayout rootLayout;
    
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    
    public LoadMoreFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
    
    /**
     * Sets a single pending bit and requests a rebind, which later runs executeBindings to clear
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
    
    private LoadMoreFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.LinearLayout) bindings[1]
              , (android.widget.LinearLayout) bindings[4]
              , (android.widget.ProgressBar) bindings[2]
              , (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and every id falls to
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
