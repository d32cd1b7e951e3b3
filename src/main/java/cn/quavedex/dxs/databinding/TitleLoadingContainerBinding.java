/*
 * Locates four views under a RelativeLayout root and hands them to the superclass fields: a
 * TitleBar, a CommonLoadingView, a FrameLayout (containerFl) and an ImageView (kefu_icon). The
 * layout has no binding expressions. mapBindings fills five slots, the root at 0 and the views at
 * 1 to 4 as sViewsWithIds assigns them. The constructor casts each slot, clears the root's tag,
 * attaches this binding to the root and requests a first rebind, which executeBindings answers by
 * zeroing mDirtyFlags.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.TitleBar;

public class TitleLoadingContainerBinding extends ActivityBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.containerFl, 3);
        sViewsWithIds.put(R.id.kefu_icon, 4);
    }

    @NonNull
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public TitleLoadingContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleLoadingContainerBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Order is that of the superclass constructor: containerFl (slot 3), kefu_icon (4),
        // loadingView (2), titleBar (1).
        super(bindingComponent, root, 0, (FrameLayout) results[3], (ImageView) results[4], (CommonLoadingView) results[2], (TitleBar) results[1]);
        this.mRoot = ((RelativeLayout) results[0]);
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
