/*
 * A concrete binding for a layout whose five views, the root included, are found by id and handed
 * to the ViewDialogShareV2Binding base. With no variables or expressions, invalidateAll only marks
 * a dirty bit that executeBindings clears.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MoreMenuBinding extends ViewDialogShareV2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 map these ids; slot 0 is the root, which gives the array size of 5 used
        // below.
        sViewsWithIds.put(cn.quavedex.dxs.R.id.moreLl, 1);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.menusGv, 2);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.cancelLL, 3);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.cancelTv, 4);
    }

    public MoreMenuBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MoreMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base in its parameter order: slots 3, 4, 2 and 1, then the root from
        // slot 0. The base therefore receives the root as its final view.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.GridView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // the root layout is held by the base class
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs after the field initializer has set the flags to all ones, which happened once
        // super() returned. It narrows them to 1 before requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
