/*
 * Exposes the one ImageView of the fragment_food_safe_explain_protocol layout as the typed
 * iconImage field. The static inflate methods build that layout through
 * ViewDataBinding.inflateInternal, and the bindView methods wrap an already inflated tree through
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quavedex.dxs.R;

public abstract class FragmentFoodSafeExplainProtocolBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    protected FragmentFoodSafeExplainProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once; the field is final, so it never points to another view.
        this.iconImage = iconImage;
    }

    @NonNull
    public static FragmentFoodSafeExplainProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the container with attachToRoot false lets root supply layout parameters while
        // leaving the attach to whoever places the view, as a fragment's view requires.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFoodSafeExplainProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFoodSafeExplainProtocolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_food_safe_explain_protocol, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFoodSafeExplainProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFoodSafeExplainProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the root's layout parameters have nothing to resolve against, and
        // the view is returned detached.
        return (FragmentFoodSafeExplainProtocolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_food_safe_explain_protocol, null, false, bindingComponent);
    }
    public static FragmentFoodSafeExplainProtocolBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFoodSafeExplainProtocolBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder which concrete binding to build for view.
        return (FragmentFoodSafeExplainProtocolBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_food_safe_explain_protocol);
    }
}
