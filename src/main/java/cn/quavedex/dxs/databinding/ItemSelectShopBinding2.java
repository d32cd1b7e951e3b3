/*
 * A concrete binding that locates the fourteen identified views of its item layout and hands them
 * to the ItemSelectShopBinding base, keeping only the root LinearLayout itself. It declares no
 * variables or expressions. The rebinding cycle that invalidateAll starts therefore only sets a
 * dirty flag, and executeBindings clears it.
 */
package cn.quavedex.dxs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSelectShopBinding2 extends ItemSelectShopBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot in the array that mapBindings fills. Slot 0 is the root, so the
        // fourteen ids plus the root need the size 15 passed below.
        sViewsWithIds.put(cn.quavedex.dxs.R.id.llItemSelectShopTip, 1);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.tvItemSelectShopTip, 2);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.rlItemSelectShopHead, 3);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.tvItemSelectHeadShopName, 4);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.ivItemSelectHeadShopTypeTag, 5);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.ivItemSelectShopHeadArrow, 6);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.vItemSelectShopHeadSplit, 7);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.rlItemSelectShopChain, 8);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.tvItemSelectChainShopName, 9);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.ivItemSelectChainShopTypeTag, 10);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.tvItemSelectChainShopAddress, 11);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.tvItemSelectChainShopTel, 12);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.ivItemSelectShopChainArrow, 13);
        sViewsWithIds.put(cn.quavedex.dxs.R.id.vItemSelectShopChainSplit, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemSelectShopBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemSelectShopBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes views in its own parameter order, not slot order; for example, the first
        // argument is slot 10 and the last is slot 7. Adding or renumbering an id therefore means
        // updating both the table and these casts.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[7]
        );
        // Slot 0 is the root, cast to LinearLayout; the cast fails at runtime if the layout's top
        // view is some other type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones initial value, which was set once super() returned, with the
            // single bit 1, then asks for a rebind pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all that executing bindings does here; afterwards,
            // hasPendingBindings returns false until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
