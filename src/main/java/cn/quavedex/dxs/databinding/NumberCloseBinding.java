/*
 * Hands the views of a LinearLayout-rooted layout to the superclass fields. These are a
 * ConstraintLayout with top and bottom Guidelines, a LinearLayout container, a TextView
 * (tv_number) and an ImageView (iv_close). mapBindings fills seven slots, the root at 0 and the
 * six ids at 1 to 6. The constructor casts each slot to its type, then attaches this binding to
 * the root and requests a rebind. The layout has no expressions, so each pass only sets
 * mDirtyFlags to 0.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class NumberCloseBinding extends FinishDishesAnalyseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.guideline1_top, 2);
        sViewsWithIds.put(R.id.guideline1_botom, 3);
        sViewsWithIds.put(R.id.ll_tv_container, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public NumberCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NumberCloseBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Superclass order puts the bottom guideline (slot 3) ahead of the top one (slot 2). It
        // also puts the close icon (slot 6) ahead of the container (slot 4) and the number text
        // (slot 5).
        super(bindingComponent, root, 0, (ConstraintLayout) results[1], (Guideline) results[3], (Guideline) results[2], (ImageView) results[6], (LinearLayout) results[4], (TextView) results[5]);
        this.mRoot = ((LinearLayout) results[0]);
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
        // Reads the flag under the same lock that executeBindings and invalidateAll use to write
        // it.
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
