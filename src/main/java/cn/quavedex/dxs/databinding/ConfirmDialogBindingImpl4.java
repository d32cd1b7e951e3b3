/*
 * Binds a dialog layout whose root is a RelativeLayout with three text views, and hands those text
 * views to CustomDialogBinding. The public constructor collects the inflated views into a
 * four-slot array. The private constructor casts each slot to its view type and then marks the
 * binding dirty. The only binding state is a dirty-flag word: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. A rebind writes
 * no view property.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class ConfirmDialogBindingImpl4 extends CustomDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each child id maps to its slot in the bindings array. Slot 0 belongs to the root, so
        // these ids use slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ConfirmDialogBindingImpl4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the three mapped ids plus the root slot at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange never has anything to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 always holds the root view, which this class keeps for itself because the
        // superclass receives only the three text views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This records the binding on the root view, so a later bind lookup on the same view
        // returns this instance.
        setRootTag(root);
        // This must come last, after every field is assigned, so the first rebind it requests sees
        // a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not OR-ed in, because bit 0 is the only flag this binding
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It reports success for any id without storing the value, so no variable ever feeds
        // executeBindings.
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
            // Clearing the flags is the whole rebind, and it takes the same lock that
            // invalidateAll uses when writing them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
