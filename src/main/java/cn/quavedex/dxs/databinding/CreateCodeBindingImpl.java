/*
 * Binds a layout whose root is a LinearLayout holding a key EditText, two buttons and two
 * ImageViews, and passes those five views to CreateCodeBinding. The public constructor collects
 * the inflated tree into a six-slot array, and the private constructor casts each slot to its
 * widget type before requesting a rebind. A single dirty-flag word, guarded by the object's lock,
 * is all the state rebinding uses: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class CreateCodeBindingImpl extends CreateCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This table decides which slot each view lands in. For example, R.id.btnCreateCode goes
        // to slot 2, and that slot is the first argument passed to the superclass below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etCodeKey, 1);
        sViewsWithIds.put(R.id.btnCreateCode, 2);
        sViewsWithIds.put(R.id.btnCreateCodeAndImg, 3);
        sViewsWithIds.put(R.id.iv2Code, 4);
        sViewsWithIds.put(R.id.ivBarCode, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CreateCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 is the five mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreateCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: both buttons come
        // first (slots 2 and 3), then the EditText from slot 1, then the ImageViews from slots 4
        // and 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // The root stays private here because the superclass is given only the five child views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets bit 0 so the first rebind runs even though no variable is ever stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so the lock covers only the flag write.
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
        // Every id is accepted and reported as set, but the value is discarded.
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
            // A rebind only resets the flags. No view text or image is written here, so content
            // must be set on the views directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
