/*
 * Maps a layout with a LinearLayout root and a single ViewPager (vp_guid) onto the superclass's
 * ViewPager field; there are no binding expressions to evaluate. mapBindings returns a two-slot
 * array, with the root in slot 0 and the pager in slot 1. The constructor casts both, clears the
 * root's tag, stores this binding on the root view and calls invalidateAll. That sets mDirtyFlags
 * to 1 and requests a rebind, which executeBindings answers by resetting the flag to 0.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;

public class GuideViewPagerBinding extends ActivityGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_guid, 1);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public GuideViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GuideViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Slot 1 comes from the vp_guid entry in sViewsWithIds.
        super(bindingComponent, root, 0, (ViewPager) results[1]);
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
        // With no observed fields, nothing can change in a way that marks this binding dirty.
        return false;
    }
}
