/*
 * Binds the personal-information layout: a root LinearLayout with clickable rows for the head
 * portrait, the nickname and the phone number, each made of image, text and layout views. Unlike
 * the other mappings here, every slot, including the root at slot 0, is handed to
 * PrivateInformationBinding, so this class keeps no root field. The public constructor collects
 * the tree into a 13-slot array, and the private constructor casts and passes the slots, then
 * clears the root tag through the inherited field and requests a rebind. Rebind state is a single
 * dirty-flag word.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class PersonalInfoBindingImpl extends PrivateInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twelve ids take slots 1 to 12, and slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_head_portrait_modify, 1);
        sViewsWithIds.put(R.id.head_portrait_title, 2);
        sViewsWithIds.put(R.id.im_head_portrait, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.split, 5);
        sViewsWithIds.put(R.id.ll_nike_name_modify, 6);
        sViewsWithIds.put(R.id.tv_nike_name_title, 7);
        sViewsWithIds.put(R.id.tv_nikename_value, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.llProvateInfomationTel, 10);
        sViewsWithIds.put(R.id.tv_phone_number_v, 11);
        sViewsWithIds.put(R.id.tv_phone_number_value, 12);
    }

    public PersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 13 covers the twelve mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root LinearLayout, goes in as the eighth argument, so the superclass
        // owns the root reference. The other arguments are not in slot order: image views from
        // slots 3, 4 and 9 come before the row layouts from slots 1, 6 and 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The tag is cleared through a superclass field rather than a local one, so renaming that
        // inherited field requires changing this line.
        this.linearLayout4.setTag(null);
        setRootTag(root);
        // This runs after the superclass has stored every view, so the first rebind it requests
        // sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so assigning it is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true, and the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered for observation, since the local field count is 0, so this has
        // nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flags. The nickname and phone texts are not written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
