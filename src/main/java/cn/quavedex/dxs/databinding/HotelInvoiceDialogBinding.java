/*
 * Binds an invoice confirmation dialog to DialogBuyInvoiceConfirmBinding: a RelativeLayout root
 * with a content area, hotel name and address, an invoice list, a total, tips, a divider, a button
 * area, and cancel and OK texts. The views are found in one walk of the tree into eleven slots and
 * handed up. The root's tag is then cleared, this binding is stored on the root and a first pass
 * is queued. That pass only clears the dirty flag, as nothing is bound by expression.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.MaxHeightRecyclerView;

public class HotelInvoiceDialogBinding extends DialogBuyInvoiceConfirmBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout2;

    static {
        viewIdMap.put(R.id.content_area,1);
        viewIdMap.put(R.id.hotel_name,2);
        viewIdMap.put(R.id.hotel_address,3);
        viewIdMap.put(R.id.invoice_list,4);
        viewIdMap.put(R.id.total_price,5);
        viewIdMap.put(R.id.confirm_tips,6);
        viewIdMap.put(R.id.split_line,7);
        viewIdMap.put(R.id.dialog_button_area,8);
        viewIdMap.put(R.id.tv_cancel,9);
        viewIdMap.put(R.id.tv_ok,10);
    }


    public HotelInvoiceDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private HotelInvoiceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: confirm_tips (slot 6) comes
        // first, and hotel_address (slot 3) comes before hotel_name (slot 2). Most are TextViews,
        // so a swapped index still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (TextView)bindings[6]
                , (RelativeLayout)bindings[1]
                , (LinearLayout)bindings[8]
                , (TextView)bindings[3]
                , (TextView)bindings[2]
                , (MaxHeightRecyclerView)bindings[4]
                , (View)bindings[7]
                , (TextView)bindings[5]
                , (TextView)bindings[9]
                , (TextView)bindings[10]
        );
        this.rootLayout2 = (RelativeLayout)bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            this.mDirtyFlags = 0;
        }
    }
}
