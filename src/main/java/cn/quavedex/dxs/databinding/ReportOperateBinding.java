/*
 * Binds a ScrollView-rooted layout containing a LinearLayout that holds an included
 * report_share_preview layout, plus a RecyclerView (lv_operate). mapBindings fills four slots: 0
 * the ScrollView, 1 the LinearLayout, 2 the included layout's own ReportSharePreviewBinding and 3
 * the RecyclerView. The child binding is registered as contained. Execution, pending checks,
 * invalidation and the lifecycle owner are each forwarded to it, while this binding's own flag has
 * no expressions behind it.
 */
package cn.quavedex.dxs.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.quavedex.dxs.R;

public class ReportOperateBinding extends OperateShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1 (the LinearLayout), and its binding lands in slot 2.
        // IncludedLayouts is sized 4 to match the slot array.
        sIncludes.setIncludes(1, new String[]{"report_share_preview"}, new int[]{2}, new int[]{R.layout.report_share_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_operate, 3);
    }

    @Nullable
    private final ReportSharePreviewBinding mIncludedBinding;

    private long mDirtyFlags = -1L;

    public ReportOperateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportOperateBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        super(bindingComponent, root, 0, (LinearLayout) results[1], (RecyclerView) results[3], (ScrollView) results[0]);
        this.linearLayout.setTag(null);
        this.mIncludedBinding = ((ReportSharePreviewBinding) results[2]);
        // Links the child to this binding so that rebind requests raised by the child are routed
        // through this one.
        this.setContainedBinding(this.mIncludedBinding);
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's own pass after this binding's flag is cleared.
        executeBindingsOn(this.mIncludedBinding);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout counts as pending here too, even when this binding's
        // own flag is 0.
        if (this.mIncludedBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidating the child before requestRebind makes the scheduled pass re-run the included
        // layout as well.
        this.mIncludedBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludedBinding.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
