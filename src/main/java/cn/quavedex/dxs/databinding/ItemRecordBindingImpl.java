/*
 * Maps the views of a record item into the ItemRecordBinding fields and binds no data. mapBindings
 * walks the tree once into a nine-slot array: slot 0 is the root, and slots 1 to 8 are picked by
 * view id through sViewsWithIds. The private constructor casts each slot to the type the
 * superclass expects. executeBindings only clears mDirtyFlags, so a rebind changes no view.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class ItemRecordBindingImpl extends ItemRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This is the id-to-slot table. For example, the view with id tvItemRecordMoney goes to
        // slot 5, which the constructor passes as the sixth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llItemRecord, 1);
        sViewsWithIds.put(R.id.rlItemRecordShopName, 2);
        sViewsWithIds.put(R.id.tvItemRecordShopName, 3);
        sViewsWithIds.put(R.id.ivItemRecordShopType, 4);
        sViewsWithIds.put(R.id.tvItemRecordMoney, 5);
        sViewsWithIds.put(R.id.tvItemRecordDate, 6);
        sViewsWithIds.put(R.id.tvItemRecordNumber, 7);
        sViewsWithIds.put(R.id.splitItemRecord, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // all bits set: everything is dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is one more than the highest slot, 8; adding a new id to sViewsWithIds means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then storing the binding on the root lets a later lookup of
        // this root find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending; requestRebind then schedules executeBindings, which
                // resets the flags to zero.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
