/*
 * Binds a record list layout whose root is a MyRefreshLayout wrapping a ListView with id
 * rlvRecord, and passes both to ActivityRecordNewBinding. The public constructor fills two slots
 * in one tree walk. The private constructor hands the list and root up, clears the tag on the
 * inherited srlRecord field, stores this binding on the root and queues a first pass, which only
 * clears the dirty flag.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

public class RecordListBinding extends ActivityRecordNewBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits stay set until the constructor's invalidateAll, so a pass is pending from the
     * start.
     */
    private long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rlvRecord,1);
    }

    public RecordListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list (slot 1) goes before the root refresh layout (slot 0), matching the
        // superclass's parameters.
        super(bindingComponent, root, 0
                        ,(ListView)bindings[1]
                        , (MyRefreshLayout)bindings[0]
               );
        this.srlRecord.setTag(null);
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
