/*
 * Binds a message-center layout, consisting of a root LinearLayout, a MyRefreshLayout and a
 * ListView, as a subclass of MessageCenterBinding. The public constructor lets mapBindings collect
 * three slots from the inflated tree. The private constructor passes the list and refresh layout
 * to the parent, keeps the root privately, clears tags and attaches the binding to the root. A
 * dirty-flag long is set by invalidateAll and cleared by executeBindings, and it is the only state
 * hasPendingBindings checks.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

public class MessageCenterBindingImpl extends MessageCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list view is looked up by id, in slot 2. Slot 0 (root) and slot 1 (refresh
        // layout) are located by their tags, which gives the count of 3 used below.
        sViewsWithIds.put(R.id.lvMessageCenter, 2);
    }

    public MessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MessageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 reaches the parent first as the ListView, then slot 1 as the MyRefreshLayout.
        // These casts throw ClassCastException if the layout's views change type.
        super(bindingComponent, root, 0
        , (ListView) bindings[2]
        , (MyRefreshLayout) bindings[1]
    );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both tag-located views have their tags cleared once mapping has used them.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id is accepted and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state. No views are updated here because nothing
            // is bound.
            mDirtyFlags = 0;
        }
    }
// dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
