/*
 * Supplies a binding for the fragment_food_safe_exception layout with a single exposed TextView,
 * messageText. The inflate overloads create the views from that resource, and bind adopts a root
 * inflated from it elsewhere. Overloads without a component fetch DataBindingUtil's default
 * component and call the deprecated overload with the same remaining arguments, which reaches
 * ViewDataBinding.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class FragmentFoodSafeExceptionBinding extends ViewDataBinding {

    /**
     * The only view other code can reach through this binding; it is final, set by the constructor
     * and annotated as never null.
     */
    @NonNull
    public final TextView messageText;

    protected FragmentFoodSafeExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    @NonNull
    public static FragmentFoodSafeExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a non-null root with attachToRoot false still lets the root's layout attributes
        // be resolved against that parent without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFoodSafeExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFoodSafeExceptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_food_safe_exception, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFoodSafeExceptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFoodSafeExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFoodSafeExceptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_food_safe_exception, null, false, bindingComponent);
    }
    public static FragmentFoodSafeExceptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFoodSafeExceptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFoodSafeExceptionBinding)bind(bindingComponent, view, R.layout.fragment_food_safe_exception);
    }
}
