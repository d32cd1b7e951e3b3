/*
 * Binds a dialog layout with a RelativeLayout root and two TextViews, tv_content and tv_confirm,
 * to DialogDishesHelpBinding. Construction finds the views in one tree walk and hands them to the
 * superclass. It then clears the root's tag, stores this binding on the root and queues a first
 * pass, which only clears the dirty flag because nothing is bound by expression.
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

public class ConfirmDialogBinding extends DialogDishesHelpBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.tv_content,1);
        viewIdMap.put(R.id.tv_confirm,2);
    }

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the root, then the confirm text (slot 2), then the content text
        // (slot 1); both are TextViews, so swapped indices would still compile.
        super(bindingComponent, root, 0
                , (RelativeLayout)bindings[0]
                , (TextView)bindings[2]
                , (TextView)bindings[1]
        );
        // Clears the tag that marked the view for mapping; rootLayout is inherited, not declared
        // here.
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
