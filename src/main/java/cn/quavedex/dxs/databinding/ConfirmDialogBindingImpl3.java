/*
 * Wires a dialog layout's root RelativeLayout and three TextViews into DialogCleanDataBinding and
 * binds no data to them. The public constructor has ViewDataBinding.mapBindings fill a four-slot
 * array, with slot 0 from the tagged root and slots 1 to 3 from the ids in viewIdMap. The private
 * constructor passes the text views on, clears the root's tag and calls invalidateAll. dirtyFlags
 * is the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class ConfirmDialogBindingImpl3 extends DialogCleanDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array, e.g. R.id.tv_ok to slot 3; the
        // count 4 given to mapBindings leaves room for slots 0 to 3.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_content, 1);
        viewIdMap.put(R.id.tv_cancel, 2);
        viewIdMap.put(R.id.tv_ok, 3);
    }
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ConfirmDialogBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
    private ConfirmDialogBindingImpl3(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Slots go in as 2, 1, 3, so the tv_cancel view comes first and the tv_content view
        // second.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
