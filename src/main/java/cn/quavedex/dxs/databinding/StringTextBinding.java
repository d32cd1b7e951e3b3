/*
 * Concrete ViewListNoMoreBinding that shows one String in a TextView. setText stores the value,
 * marks bit 0x1 dirty, notifies property 21 and requests a rebind. executeBindings later copies
 * and clears the flags under the lock and calls TextViewBindingAdapter.setText when either bit 0x1
 * or the 0x2 set by invalidateAll is present. setVariable routes id 21 to setText and reports
 * false for any other id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class StringTextBinding extends ViewListNoMoreBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    
    /**
     * Begins at -1; the constructor's invalidateAll replaces it with 0x2, so the first pass writes
     * the text even if setText was never called.
     */
    private long dirtyFlags = -1L;
    
    public StringTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: index 0 becomes layoutRoot and index 1 becomes textView in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a setText arriving during the update
        // marks a new pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String textCasino = this.text;
        // Mask 0x3 covers setText (0x1) and invalidateAll (0x2). For example, flags of 0x1 give
        // 0x1 & 0x3 = 1, so the TextView is updated, while flags of 0 skip the update.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textCasino);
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
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
    
    private StringTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[1]
              , (android.widget.LinearLayout) bindings[0]
        );
        this.textView.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 21:
                // A variable that is not a String makes this cast throw ClassCastException.
                setText((String) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }
}
