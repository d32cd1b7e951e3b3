/*
 * Maps the share menu views into the ShareDialogBinding fields and binds no data. mapBindings
 * fills a nine-slot array from the root (slot 0) and the eight ids in sViewsWithIds. The private
 * constructor casts each slot and passes the root itself as the eighth view argument, so no
 * separate root field is kept. Dirty tracking uses only mDirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class ShareMenuBindingImpl extends ShareDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.WXFriendLl, 1);
        sViewsWithIds.put(R.id.WXCircleLl, 2);
        sViewsWithIds.put(R.id.sinaWeiBo, 3);
        sViewsWithIds.put(R.id.moreLl, 4);
        // customGl is cast to the support GridLayout, so the view with that id must be of that
        // class or the cast fails at construction.
        sViewsWithIds.put(R.id.customGl, 5);
        sViewsWithIds.put(R.id.customMenuLl, 6);
        sViewsWithIds.put(R.id.cancelLL, 7);
        // Example: cancelTv maps to slot 8, which the constructor casts to TextView and passes as
        // the fourth view argument.
        sViewsWithIds.put(R.id.cancelTv, 8);
    }
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShareMenuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShareMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.GridLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        sixthLayout.setTag(null);
        // Stores this binding on the root view so a later lookup of that view finds it.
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
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are tracked, so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
