/*
 * Concrete DialogHomePopupMessageBinding for a layout with a root LinearLayout and two ImageViews,
 * binding no data. mapBindings fills three slots: slot 0 from the tagged root, slot 1 from
 * R.id.iv_message and slot 2 from R.id.iv_cancel, per viewIdMap. The private constructor passes
 * the image views to the superclass, keeps the root in rootLayout, clears its tag and calls
 * invalidateAll. dirtyFlags then stays 1 until executeBindings resets it.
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

import cn.quavedex.dxs.R;

public class MessageBarBindingImpl extends DialogHomePopupMessageBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_message, 1);
        viewIdMap.put(R.id.iv_cancel, 2);
    }
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public MessageBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    private MessageBarBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Slot 2 goes first, so the iv_cancel image precedes the iv_message image among the
        // superclass arguments.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // If the root carried no binding tag, slot 0 is null and this call throws
        // NullPointerException.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
