/*
 * A concrete binding that finds nine views of a layout with a FrameLayout root, among them four
 * constraint-layout Guideline objects, and passes them to the ViewPopSortBottomBinding base. It
 * binds no variables or expressions. As a result, invalidateAll only raises a dirty bit, and
 * executeBindings clears it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SortBarBinding extends ViewPopSortBottomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold the guidelines. Slot 0 is reserved for the root, so the nine ids need
        // an array of ten.
        sViewsWithIds.put(cn.quavedex.dxs.R.id.guideline1, 1);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.guideline3, 2);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.guideline4, 3);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.guideline, 4);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.button2, 5);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.sortDefLl, 6);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.sortDefIv, 7);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.sortTimeLl, 8);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.sortTimeIv, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public SortBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SortBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order: slot 5 first, then the guideline slots 4,
        // 1, 2 and 3, then the image and layout pairs as 7, 6, 9, 8.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.support.constraint.Guideline) bindings[4]
                , (android.support.constraint.Guideline) bindings[1]
                , (android.support.constraint.Guideline) bindings[2]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
        );
        // Slot 0 holds the root; the cast requires the layout's top view to be a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later pass that reaches executeBindings, rather than binding
        // inside this call.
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
        // No variables are declared, so every id is reported as set and the value is dropped.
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
