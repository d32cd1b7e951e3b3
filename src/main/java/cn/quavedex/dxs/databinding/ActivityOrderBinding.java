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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Handles for every identified view in activity_order. There are 21 fields, all non-null once
 * constructed.
 */
public abstract class ActivityOrderBinding extends ViewDataBinding {

    @NonNull
    public final CheckedTextView checkedTextView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final CheckedTextView checkedTextView2;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final CheckedTextView checkedTextView3;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RelativeLayout sectionLayout2;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView totalText;

    /**
     * The subclass passes the views positionally, matching this parameter order. Several types
     * repeat: three CheckedTextViews, three EditTexts, five TextViews, five RelativeLayouts.
     * Reordering parameters of the same type would assign the wrong views without any type error.
     */
    protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView checkedTextView, RelativeLayout contentLayout, EditText editText, View divider, TextView titleText
        , TextView subtitleText, RelativeLayout leftLayout, RelativeLayout rightLayout, TextView amountText, ImageView iconImage
        , LinearLayout sectionLayout, CheckedTextView checkedTextView2, RelativeLayout rowLayout, EditText editText2, CheckedTextView checkedTextView3
        , RelativeLayout footerLayout, EditText editText3, TextView labelText, RelativeLayout sectionLayout2, TextView noteText
        , TextView totalText) {
        // The superclass must be initialised first, and the final fields are assigned only after
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedTextView = checkedTextView;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.sectionLayout = sectionLayout;
        this.checkedTextView2 = checkedTextView2;
        this.rowLayout = rowLayout;
        this.editText2 = editText2;
        this.checkedTextView3 = checkedTextView3;
        this.footerLayout = footerLayout;
        this.editText3 = editText3;
        this.labelText = labelText;
        this.sectionLayout2 = sectionLayout2;
        this.noteText = noteText;
        this.totalText = totalText;
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and the three-argument form accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding for the new tree. The cast only holds while activity_order maps to
        // this class.
        return (ActivityOrderBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the tree stays detached, and the root's XML layout params are dropped
        // until the caller attaches it.
        return (ActivityOrderBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_order, null, false, bindingComponent);
    }
    public static ActivityOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_order layout.
        return (ActivityOrderBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_order);
    }
}
