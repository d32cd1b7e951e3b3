/*
 * Binds a layout that is only a LinearLayout with no mapped child views, for
 * DishesAnalysisEmptyBinding. The single slot that mapBindings fills is the root; it is kept here,
 * its tag is cleared and this binding is stored on it. invalidateAll then queues a pass that only
 * clears the dirty flag.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class SimpleLinearBinding extends DishesAnalysisEmptyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null rather than an empty map, because no view in this layout is looked up by id.
     */
    private static final SparseIntArray viewIdMap = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public SimpleLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no views beyond the root.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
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
