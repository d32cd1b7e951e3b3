/*
 * Locates three LinearLayout groups under a LinearLayout root, each holding an ImageView and a
 * TextView, and passes the nine views to the superclass fields. Nothing is bound by expression.
 * mapBindings fills ten slots: slot 0 is the root, followed by each group's container, icon and
 * label in consecutive slots, as listed in sViewsWithIds. The private constructor casts them,
 * attaches this binding to the root and schedules the first pass, which only clears mDirtyFlags.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class MainTabBarBinding extends BottomViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Groups occupy slots 1 to 3 (ll_home_page, iv_home_page_icon, tv_home_page), 4 to 6
        // (tools) and 7 to 9 (mine).
        sViewsWithIds.put(R.id.ll_home_page, 1);
        sViewsWithIds.put(R.id.iv_home_page_icon, 2);
        sViewsWithIds.put(R.id.tv_home_page, 3);
        sViewsWithIds.put(R.id.ll_tools, 4);
        sViewsWithIds.put(R.id.iv_tools_icon, 5);
        sViewsWithIds.put(R.id.tv_tools, 6);
        sViewsWithIds.put(R.id.ll_mine, 7);
        sViewsWithIds.put(R.id.iv_mine_icon, 8);
        sViewsWithIds.put(R.id.tv_mine, 9);
    }

    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public MainTabBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainTabBarBinding(DataBindingComponent bindingComponent, View root, Object[] results) {
        // Arguments are grouped by widget type, not by slot. The icons come first in slots 2, 8
        // and 5 (home, mine, tools), then the containers in slots 1, 7 and 4, then the labels in
        // slots 3, 9 and 6.
        super(bindingComponent, root, 0, (ImageView) results[2], (ImageView) results[8], (ImageView) results[5], (LinearLayout) results[1], (LinearLayout) results[7], (LinearLayout) results[4], (TextView) results[3], (TextView) results[9], (TextView) results[6]);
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
        return false;
    }
}
