/*
 * Binds the login unbind layout, rooted at a ScrollView, to the twelve views declared by
 * LoginUnbindBinding. The public constructor walks the root once with mapBindings into a
 * twelve-slot array. The private constructor casts each slot to its widget type and hands the
 * views to the superclass. The layout has no variables, so the remaining methods only keep a dirty
 * flag saying whether a rebind pass is pending.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class LoginUnbindBindingImpl extends LoginUnbindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root ScrollView; klLoginUnbind gets
        // slot 1, which the private constructor casts to KeyboardLayout.
        sViewsWithIds.put(R.id.klLoginUnbind, 1);
        sViewsWithIds.put(R.id.llLoginUnbindMain, 2);
        sViewsWithIds.put(R.id.tvLoginUnbindShopName, 3);
        sViewsWithIds.put(R.id.etLoginUnbindUserName, 4);
        sViewsWithIds.put(R.id.ivLoginUnbindUserNameClean, 5);
        sViewsWithIds.put(R.id.etLoginUnbindPassword, 6);
        sViewsWithIds.put(R.id.ivLoginUnbindPasswordClean, 7);
        sViewsWithIds.put(R.id.etLoginUnbindVerifyCode, 8);
        sViewsWithIds.put(R.id.ivLoginUnbindVerifyCodeClean, 9);
        sViewsWithIds.put(R.id.ctvVerifyCode, 10);
        sViewsWithIds.put(R.id.tvLoginUnbindLogin, 11);
    }

    public LoginUnbindBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root slot plus the eleven mapped ids; a new id needs both a map entry and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginUnbindBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: bindings[10],
        // the CodeTextView, comes first, and the root bindings[0] comes tenth.
        super(bindingComponent, root, 0
            , (cn.quavedex.dxs.view.CodeTextView) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (cn.quavedex.dxs.view.KeyboardLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // svLoginUnbind is the root from slot 0; clearing its tag removes the layout marker before
        // setRootTag links root to this binding.
        this.svLoginUnbind.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
