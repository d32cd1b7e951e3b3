/*
 * Gives typed access to the single ListView of the activity_big_region layout, created either by
 * inflating that layout resource or by attaching to a view already inflated from it. The
 * three-argument and one-argument inflate methods and bind(View) fill in the default component
 * from DataBindingUtil and delegate to their deprecated overloads, which call into ViewDataBinding
 * with the layout id. A subclass calls the protected constructor with the view it found.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class ActivityBigRegionBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor; the annotation promises callers it is never null once
     * the binding exists.
     */
    @NonNull
    public final ListView listView;

    protected ActivityBigRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    @NonNull
    public static ActivityBigRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBigRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityBigRegionBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_big_region, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBigRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBigRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the inflated root comes back detached, and the layout
        // attributes on its root element are not applied against any parent.
        return (ActivityBigRegionBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_big_region, null, false, bindingComponent);
    }
    public static ActivityBigRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBigRegionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityBigRegionBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_big_region);
    }
}
