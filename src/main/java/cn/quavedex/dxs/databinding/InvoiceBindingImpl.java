/*
 * Binds the invoice-information form, a ScrollView holding checkable choice views, containers with
 * EditTexts and split views, and a save text view, and passes 29 of those views to
 * InvoiceInformationBinding. The public constructor collects the inflated tree into a 30-slot
 * array by id. The private constructor casts slots in the superclass's parameter order, keeps the
 * root for itself and requests the first rebind. Rebinding state is a single dirty-flag word under
 * the object's lock. Since executeBindings only clears that word, form values live in the views
 * themselves.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public class InvoiceBindingImpl extends InvoiceInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each of the 29 ids gets a distinct slot from 1 to 29, and slot 0 is kept for the root.
        // Adding a view to the form means adding an entry here, raising the array size below and
        // placing the new slot in the superclass argument list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_invoice, 1);
        sViewsWithIds.put(R.id.enterprise, 2);
        sViewsWithIds.put(R.id.personal, 3);
        sViewsWithIds.put(R.id.enterprises_institutions, 4);
        sViewsWithIds.put(R.id.invoice_content_container, 5);
        sViewsWithIds.put(R.id.training_fee, 6);
        sViewsWithIds.put(R.id.service_charge, 7);
        sViewsWithIds.put(R.id.consulting_fee, 8);
        sViewsWithIds.put(R.id.invoice_detail_container, 9);
        sViewsWithIds.put(R.id.invoice_title_container, 10);
        sViewsWithIds.put(R.id.invoice_title, 11);
        sViewsWithIds.put(R.id.invoice_title_split, 12);
        sViewsWithIds.put(R.id.invoice_identification_number_container, 13);
        sViewsWithIds.put(R.id.identification_number, 14);
        sViewsWithIds.put(R.id.invoice_identification_number, 15);
        sViewsWithIds.put(R.id.invoice_identification_number_split, 16);
        sViewsWithIds.put(R.id.invoice_address_or_phone_container, 17);
        sViewsWithIds.put(R.id.invoice_address_or_phone, 18);
        sViewsWithIds.put(R.id.invoice_address_or_phone_split, 19);
        sViewsWithIds.put(R.id.invoice_bank_container, 20);
        sViewsWithIds.put(R.id.invoice_bank, 21);
        sViewsWithIds.put(R.id.invoice_mail_container, 22);
        sViewsWithIds.put(R.id.invoice_address, 23);
        sViewsWithIds.put(R.id.invoice_name, 24);
        sViewsWithIds.put(R.id.phone_container, 25);
        sViewsWithIds.put(R.id.invoice_phone, 26);
        sViewsWithIds.put(R.id.name_container, 27);
        sViewsWithIds.put(R.id.invoice_zip_code, 28);
        sViewsWithIds.put(R.id.invoice_save, 29);
    }
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public InvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the 29 mapped ids plus the root slot. If it were smaller than the highest slot
        // plus one, writes to the array would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private InvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order. The first is bindings[8], which R.id.consulting_fee
        // maps to, and the choice views from slots 1, 3, 6 and 7 appear near the end. Each cast
        // must match that view's declared type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.EditText) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.CheckedTextView) bindings[1]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.CheckedTextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[6]
            );
        // Only slot 0 is stored here, because the superclass receives every other slot.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // The tag is cleared once the root has been matched, so the root view keeps no tag of its
        // own.
        this.rootScrollView.setTag(null);
        // Tagging the root with this binding lets a later bind of the same view return this
        // instance.
        setRootTag(root);
        // This runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, so a plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, but nothing is kept, so no rebind ever depends on a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered in the constructor, there is no observed field whose
        // change could arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind. No view in the form is updated from here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
