/*
 * Gives typed access to the list view of the activity_unbind_record layout, created either by
 * inflating the layout or by binding a view already inflated from it. Short factories add
 * DataBindingUtil's default binding component and delegate to deprecated forms, which pass the
 * layout id to ViewDataBinding and cast the result to this type.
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

import cn.quavedex.dxs.R;

public abstract class ActivityUnbindRecordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ListView listView;

    /**
     * Called by a concrete subclass after it has located the list view; the reference is final and
     * cannot change afterwards.
     */
    protected ActivityUnbindRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }


    @NonNull
    public static ActivityUnbindRecordBinding inflateInGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a root with attachToRoot false only borrows its layout parameters; the inflated
        // view is not added to it.
        return inflateInGroupWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnbindRecordBinding inflateInGroupWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUnbindRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_unbind_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUnbindRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUnbindRecordBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityUnbindRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_unbind_record, null, false, bindingComponent);
    }

    public static ActivityUnbindRecordBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnbindRecordBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUnbindRecordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_unbind_record);
    }
}
