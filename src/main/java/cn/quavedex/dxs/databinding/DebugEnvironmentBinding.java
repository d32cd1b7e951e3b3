/*
 * Binds a layout of sixteen identified views plus a root LinearLayout, hands the sixteen up to
 * ActivityEnvironmentBinding and keeps only the root for itself. The layout has no variables or
 * observed fields, so the rebind cycle reduces to one dirty flag: the constructor calls
 * invalidateAll, which sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class DebugEnvironmentBinding extends ActivityEnvironmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 holds the root, so
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_test2, 1);
        sViewsWithIds.put(R.id.btn_test, 2);
        sViewsWithIds.put(R.id.btn_alitest1, 3);
        sViewsWithIds.put(R.id.btn_assemble, 4);
        sViewsWithIds.put(R.id.btn_pre_online, 5);
        sViewsWithIds.put(R.id.btn_release, 6);
        sViewsWithIds.put(R.id.environment_description, 7);
        sViewsWithIds.put(R.id.server_address, 8);
        sViewsWithIds.put(R.id.api_address, 9);
        sViewsWithIds.put(R.id.web_address, 10);
        sViewsWithIds.put(R.id.channel_area, 11);
        sViewsWithIds.put(R.id.channel, 12);
        sViewsWithIds.put(R.id.proxy_ip_area, 13);
        sViewsWithIds.put(R.id.proxy_ip, 14);
        sViewsWithIds.put(R.id.proxy_switch_area, 15);
        sViewsWithIds.put(R.id.proxy_switch, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public DebugEnvironmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, the root plus the sixteen ids above, so adding an id to the
        // table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DebugEnvironmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor takes the views by position, so this slot order must match
        // its parameters; four EditTexts and six Buttons share types, so a swapped pair still
        // compiles.
        super(bindingComponent, root, 0
                , (EditText) bindings[9]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (Spinner) bindings[12]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[7]
                , (EditText) bindings[14]
                , (LinearLayout) bindings[13]
                , (CheckBox) bindings[16]
                , (LinearLayout) bindings[15]
                , (EditText) bindings[8]
                , (EditText) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag left on the root once mapping has used it, leaving the tag free
        // for other use.
        this.rootLayout.setTag(null);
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
        // No variables are declared, so the id and value are ignored and true comes back for any
        // of them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (count 0), so no field change can ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
