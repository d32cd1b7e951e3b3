/*
 * Base binding for the view_unbind_record_empty layout, which exposes no child views; only the
 * root is reachable, through the inherited getRoot. The static inflate methods inflate the layout
 * and the bind methods wrap an existing view of it. The data binding library builds the concrete
 * subclass, and the result is cast to this type. The overloads that take a component are
 * deprecated in favour of DataBindingUtil's default component.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

public abstract class ViewUnbindRecordEmptyBinding extends ViewDataBinding {
    /**
     * localFieldCount sizes the superclass's tracking of observed fields and is passed through
     * unchanged.
     */
    protected ViewUnbindRecordEmptyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ViewUnbindRecordEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewUnbindRecordEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewUnbindRecordEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_unbind_record_empty, root, attachToRoot, component);
    }

    @NonNull
    public static ViewUnbindRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewUnbindRecordEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root to a container
        // itself.
        return (ViewUnbindRecordEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_unbind_record_empty, null, false, component);
    }

    public static ViewUnbindRecordEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewUnbindRecordEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewUnbindRecordEmptyBinding)ViewDataBinding.bind(component, view, R.layout.view_unbind_record_empty);
    }

}
