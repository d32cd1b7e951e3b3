/*
 * Binds a layout holding two EditText and two TextView fields as a subclass of
 * RelevanceShopBinding. The public constructor has mapBindings fill a five-slot array from the
 * inflated tree. The private constructor passes four slots to the parent, keeps the root
 * LinearLayout privately, clears its tag and attaches the binding to the root. The dirty-flag long
 * only records that a binding pass is due: there are no variables or observable fields, so
 * executeBindings just clears it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public class LoginBindingImpl extends RelevanceShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // There are no included layouts. Four views are found by id, for example R.id.et_pwd in
        // slot 2, while slot 0 holds the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_user, 1);
        sViewsWithIds.put(R.id.et_pwd, 2);
        sViewsWithIds.put(R.id.tv_wx_relevance, 3);
        sViewsWithIds.put(R.id.tv_password, 4);
    }

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slot 2 (et_pwd) before slot 1 (et_user), and slot 4 (tv_password)
        // before slot 3 (tv_wx_relevance). Each pair shares a type, so reordering either pair
        // would still compile.
        super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (EditText) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
    );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a binding pass. With the flag at 0x1, hasPendingBindings
        // reports true until executeBindings clears it.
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
        // No variables exist, so every id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, and this reports that no change needs a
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
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
