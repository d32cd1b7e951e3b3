/*
 * Gives typed access to the 29 views of the activity_invoice_information layout: seven
 * CheckedTextViews, eight EditTexts, two TextViews, seven RelativeLayouts, two LinearLayouts and
 * three plain Views. Callers get an instance from an inflate overload, which inflates that layout,
 * or from bind on a view already built from it. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Each field is final and set once in the protected
 * constructor, so a binding always refers to the views it was built with; nothing here sets their
 * content.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class InvoiceInformationBinding extends ViewDataBinding {

    /**
     * Fields follow the constructor's parameter order, which interleaves types. A subclass passing
     * same-typed views in another order would still compile and silently swap them, for example
     * editText1 and editText2.
     */
    @NonNull
    public final CheckedTextView checkedTextView1;
    @NonNull
    public final CheckedTextView checkedTextView2;
    @NonNull
    public final CheckedTextView checkedTextView3;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final EditText editText1;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final RelativeLayout relativeLayout1;
    /**
     * view1, view2 and view3 are held only as View, so any widget-specific call needs a cast.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final EditText editText3;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final EditText editText4;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final View view2;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final EditText editText5;
    @NonNull
    public final EditText editText6;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final EditText editText7;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final View view3;
    @NonNull
    public final EditText editText8;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final CheckedTextView checkedTextView4;
    @NonNull
    public final CheckedTextView checkedTextView5;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final CheckedTextView checkedTextView6;
    @NonNull
    public final CheckedTextView checkedTextView7;
    /**
     * Parameters map one to one onto the fields in declaration order; localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    protected InvoiceInformationBinding(Object bindingComponent, View root, int localFieldCount
            , CheckedTextView checkedTextView1
            , CheckedTextView checkedTextView2
            , CheckedTextView checkedTextView3
            , TextView textView1
            , EditText editText1
            , EditText editText2
            , RelativeLayout relativeLayout1
            , View view1
            , EditText editText3
            , RelativeLayout relativeLayout2
            , RelativeLayout relativeLayout3
            , LinearLayout linearLayout1
            , EditText editText4
            , RelativeLayout relativeLayout4
            , View view2
            , LinearLayout linearLayout2
            , EditText editText5
            , EditText editText6
            , TextView textView2
            , EditText editText7
            , RelativeLayout relativeLayout5
            , View view3
            , EditText editText8
            , RelativeLayout relativeLayout6
            , CheckedTextView checkedTextView4
            , CheckedTextView checkedTextView5
            , RelativeLayout relativeLayout7
            , CheckedTextView checkedTextView6
            , CheckedTextView checkedTextView7
    ) {
        // Must run before the field assignments, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.checkedTextView1 = checkedTextView1;
        this.checkedTextView2 = checkedTextView2;
        this.checkedTextView3 = checkedTextView3;
        this.textView1 = textView1;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.relativeLayout1 = relativeLayout1;
        this.view1 = view1;
        this.editText3 = editText3;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.linearLayout1 = linearLayout1;
        this.editText4 = editText4;
        this.relativeLayout4 = relativeLayout4;
        this.view2 = view2;
        this.linearLayout2 = linearLayout2;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.textView2 = textView2;
        this.editText7 = editText7;
        this.relativeLayout5 = relativeLayout5;
        this.view3 = view3;
        this.editText8 = editText8;
        this.relativeLayout6 = relativeLayout6;
        this.checkedTextView4 = checkedTextView4;
        this.checkedTextView5 = checkedTextView5;
        this.relativeLayout7 = relativeLayout7;
        this.checkedTextView6 = checkedTextView6;
        this.checkedTextView7 = checkedTextView7;
    }

    @NonNull
    public static InvoiceInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvoiceInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id appears three times in this class, here, in the other inflateInternal call
        // and in bind, and all three must name the same layout.
        return inflateInternal(inflater, R.layout.activity_invoice_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InvoiceInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvoiceInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.activity_invoice_information, null, false, bindingComponent);
    }
    public static InvoiceInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InvoiceInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind works on an existing view tree, and the cast holds only when that tree was inflated
        // from activity_invoice_information.
        return (InvoiceInformationBinding)bind(bindingComponent, view, R.layout.activity_invoice_information);
    }
}
