/*
 * Concrete ActivityUnbindRecordBinding that hands the layout's root ListView to its superclass and
 * binds no data. mapBindings fills one slot from the tagged root, since no id map exists. The
 * private constructor casts that slot to ListView, clears its tag, marks the root with setRootTag
 * and calls invalidateAll. invalidateAll sets dirtyFlags and requests a rebind, and that rebind
 * only clears the flag again.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

public class ListBindingImpl extends ActivityUnbindRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    private long dirtyFlags = -1L;

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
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
        // Stores nothing; true comes back for every id.
        return true;
    }
    private ListBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[0]
        );
        // listView is only assigned by the super call above, so clearing its tag has to follow it.
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
