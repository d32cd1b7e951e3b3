/*
 * Exposes the single RecyclerView of the activity_unbind layout as a typed field. The static
 * inflate overloads create the view tree through ViewDataBinding.inflateInternal, and bindView
 * attaches to an existing tree through ViewDataBinding.bind. Every overload without a component
 * argument substitutes DataBindingUtil.getDefaultComponent().
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

public abstract class ActivityUnbindBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so the same RecyclerView instance is returned for the
     * binding's whole life.
     */
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityUnbindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; this three-argument form is the one to use when the
        // view goes into a known parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUnbindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_unbind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is detached and must be added or set as
        // content by the caller.
        return (ActivityUnbindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_unbind, null, false, bindingComponent);
    }
    public static ActivityUnbindBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUnbindBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUnbindBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_unbind);
    }
}
