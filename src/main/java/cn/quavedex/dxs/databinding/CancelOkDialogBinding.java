/*
 * Finds the views of a layout whose root is a RelativeLayout holding three TextViews and hands
 * them to the superclass fields. The layout has no binding expressions, so later binding passes
 * only reset a dirty flag. The public constructor has mapBindings fill a four-slot array: slot 0
 * is the root and slots 1 to 3 are the ids in sViewsWithIds. The private constructor then casts
 * the slots, attaches this binding to the root and requests a first rebind.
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

public class CancelOkDialogBinding extends PrivacyDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root in slot 0; three ids plus the
        // root give the size of 4 passed below.
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
    }

    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Starts at -1, with every bit set; the constructor's invalidateAll replaces it with 1, and
     * executeBindings drops it to 0.
     */
    private long mDirtyFlags = -1L;

    public CancelOkDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CancelOkDialogBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Arguments follow the superclass constructor's order rather than slot order: slot 2 is
        // tv_cancel, slot 3 is tv_ok and slot 1 is tv_text.
        super(bindingComponent, root, 0, (TextView) results[2], (TextView) results[3], (TextView) results[1]);
        this.mRoot = ((RelativeLayout) results[0]);
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
