/*
 * Finds four TextViews (tv_type_name, tv_subtitle, tv_pay_title, tv_payAmount) under a
 * LinearLayout root and passes them to the superclass fields; no values are bound by expression.
 * mapBindings returns five slots, root first and the texts in the order sViewsWithIds lists them.
 * The private constructor casts them, clears the root's tag, stores this binding on the root and
 * schedules a first pass that just zeroes mDirtyFlags.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class PayAmountBinding extends OrderListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type_name, 1);
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.tv_pay_title, 3);
        sViewsWithIds.put(R.id.tv_payAmount, 4);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public PayAmountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PayAmountBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Slots are passed in reverse to match the superclass constructor's order: 4
        // (tv_payAmount), 3 (tv_pay_title), 2 (tv_subtitle), 1 (tv_type_name).
        super(bindingComponent, root, 0, (TextView) results[4], (TextView) results[3], (TextView) results[2], (TextView) results[1]);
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
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        // Setting the flag to 1 is what makes hasPendingBindings report true until the next pass.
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
