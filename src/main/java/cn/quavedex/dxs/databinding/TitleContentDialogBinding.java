/*
 * Binds a dialog layout with a LinearLayout root holding title, content, cancel and OK TextViews,
 * and passes them to DialogMsgReadConfirmBinding. One tree walk fills five slots. The constructor
 * hands the four texts up, keeps the root, clears its tag, stores this binding on it and queues a
 * first pass. With no variables or observed fields, each pass just resets the dirty flag, and
 * setVariable accepts any id without storing anything.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class TitleContentDialogBinding extends DialogMsgReadConfirmBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.tvTitle,1);
        viewIdMap.put(R.id.tv_content,2);
        viewIdMap.put(R.id.tvCancel,3);
        viewIdMap.put(R.id.tvOk,4);
    }

    public TitleContentDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private TitleContentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is title, message, cancel, confirm, so the slots go 1, 2, 3, 4. All four
        // are TextViews, so a wrong index compiles and runs but binds the wrong view.
        super(bindingComponent, root, 0
                , (TextView)bindings[1]
                , (TextView)bindings[2]
                , (TextView)bindings[3]
                , (TextView)bindings[4]
        );
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the layout's tag once mapping has read it; setRootTag then records this binding
        // on the root so that bind and getBinding can find it.
        this.rootLayout.setTag(null);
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
