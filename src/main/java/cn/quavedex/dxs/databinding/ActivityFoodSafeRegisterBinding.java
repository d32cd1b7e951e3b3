/*
 * Exposes the views of the activity_food_safe_register form as typed final fields and holds one
 * bindable RegisterMessage. The protected constructor receives every view already looked up and
 * stores each in its field; a concrete subclass calls it and implements setRegisterMessage.
 * Callers get an instance through inflate, which creates the view tree from the layout, or through
 * bind, which wraps a view that already came from it. The overloads without a component fill in
 * the default from DataBindingUtil before delegating to the deprecated overloads.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.train.RegisterMessage;

public abstract class ActivityFoodSafeRegisterBinding extends android.databinding.ViewDataBinding {
    /**
     * checkedTextView1 to checkedTextView5 hold a checked state; a CheckedTextView does not toggle
     * on click by itself, so callers change it through setChecked or toggle.
     */
    @NonNull
    public final android.widget.CheckedTextView checkedTextView1;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    /**
     * view1 to view11 are typed as plain View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final android.view.View view1;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final android.view.View view3;
    @NonNull
    public final android.view.View view4;
    @NonNull
    public final android.view.View view5;
    @NonNull
    public final android.view.View view6;
    @NonNull
    public final android.view.View view7;
    @NonNull
    public final android.view.View view8;
    @NonNull
    public final android.view.View view9;
    @NonNull
    public final android.view.View view10;
    /**
     * editText1 to editText6 are the input fields; nothing in this class copies their text into
     * registerMessage.
     */
    @NonNull
    public final android.widget.EditText editText1;
    @NonNull
    public final android.widget.EditText editText2;
    @NonNull
    public final android.widget.EditText editText3;
    @NonNull
    public final android.widget.EditText editText4;
    @NonNull
    public final android.widget.EditText editText5;
    @NonNull
    public final android.widget.EditText editText6;
    @NonNull
    public final android.widget.CheckedTextView checkedTextView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.view.View view11;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.CheckedTextView checkedTextView3;
    @NonNull
    public final android.widget.CheckedTextView checkedTextView4;
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    public final android.widget.CheckedTextView checkedTextView5;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    /**
     * A Guideline only positions siblings inside a ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final android.widget.TextView textView12;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView textView15;
    /**
     * Null until a RegisterMessage is stored, since the field has no initializer.
     */
    @Bindable
    protected RegisterMessage registerMessage;
    
    /**
     * Parameters are assigned to fields strictly by position. If two views of the same type, such
     * as textView3 and textView4, were swapped at the call site, the code would still compile but
     * the fields would point at the wrong views.
     */
    protected ActivityFoodSafeRegisterBinding(Object bindingComponent, View root_, int localFieldCount
                , android.widget.CheckedTextView checkedTextView1
                , android.widget.TextView textView1
                , android.widget.TextView textView2
                , android.view.View view1
                , android.view.View view2
                , android.view.View view3
                , android.view.View view4
                , android.view.View view5
                , android.view.View view6
                , android.view.View view7
                , android.view.View view8
                , android.view.View view9
                , android.view.View view10
                , android.widget.EditText editText1
                , android.widget.EditText editText2
                , android.widget.EditText editText3
                , android.widget.EditText editText4
                , android.widget.EditText editText5
                , android.widget.EditText editText6
                , android.widget.CheckedTextView checkedTextView2
                , android.widget.TextView textView3
                , android.widget.TextView textView4
                , android.widget.TextView textView5
                , android.widget.TextView textView6
                , android.view.View view11
                , android.widget.TextView textView7
                , android.widget.CheckedTextView checkedTextView3
                , android.widget.CheckedTextView checkedTextView4
                , android.widget.TextView textView8
                , android.widget.CheckedTextView checkedTextView5
                , android.widget.TextView textView9
                , android.widget.TextView textView10
                , android.widget.TextView textView11
                , android.support.constraint.Guideline guideline
                , android.widget.TextView textView12
                , android.widget.TextView textView13
                , android.widget.TextView textView14
                , android.widget.TextView textView15
    ) {
        // localFieldCount tells the superclass how many observable fields the subclass tracks.
        super(bindingComponent, root_, localFieldCount);
        this.checkedTextView1 = checkedTextView1;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.checkedTextView2 = checkedTextView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.view11 = view11;
        this.textView7 = textView7;
        this.checkedTextView3 = checkedTextView3;
        this.checkedTextView4 = checkedTextView4;
        this.textView8 = textView8;
        this.checkedTextView5 = checkedTextView5;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.guideline = guideline;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
    }
    /**
     * getRegisterMessage only reads registerMessage, so it reflects whatever this implementation
     * last stored.
     */
    public abstract void setRegisterMessage(@Nullable RegisterMessage registerMessage);
    @Nullable
    public RegisterMessage getRegisterMessage() {
        return registerMessage;
    }
    
    /**
     * Delegates with the default component. attachToRoot true adds the inflated tree to root;
     * false uses root only for layout parameters.
     */
    @NonNull
    public static ActivityFoodSafeRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on inflateInternal returning the binding created for
     * activity_food_safe_register.
     */
    @Deprecated
    @NonNull
    public static ActivityFoodSafeRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFoodSafeRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_food_safe_register, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the returned root view stays detached until the caller adds it.
     */
    @NonNull
    public static ActivityFoodSafeRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only these deprecated overloads take the component explicitly; the non-deprecated inflate
     * and bind methods pass DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static ActivityFoodSafeRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityFoodSafeRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_food_safe_register, null, false, bindingComponent);
    }
    /**
     * view must come from activity_food_safe_register, because the layout id passed on chooses the
     * binding class the result is cast to.
     */
    public static ActivityFoodSafeRegisterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through the inherited static bind with the component, view and layout id, then narrows
     * the result to this type.
     */
    @Deprecated
    public static ActivityFoodSafeRegisterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityFoodSafeRegisterBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_food_safe_register);
    }
}
