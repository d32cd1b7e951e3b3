/*
 * Concrete FragmentFunctionNewBinding that wires up the layout's ListView and binds no data to it.
 * mapBindings is asked for one slot with no id map, so slot 0 comes from the tagged root, which is
 * then the ListView itself. The private constructor passes it to the superclass, clears its tag,
 * marks the root with setRootTag and calls invalidateAll. executeBindings only resets dirtyFlags,
 * so hasPendingBindings turns false after the first rebind.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

public class FragmentFunctionNewBindingImpl extends FragmentFunctionNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    /**
     * Starts with all bits set, so the binding counts as pending from the moment it exists.
     */
    private long dirtyFlags = -1L;

    public FragmentFunctionNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
        return true;
    }
    private FragmentFunctionNewBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[0]
        );
        // listView is only assigned by the super call, so its binding tag can be cleared only
        // after it; setRootTag then stores this binding on root.
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
