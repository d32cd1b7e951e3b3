/*
 * Gives typed access to the views of the activity_help_center layout, so callers use fields
 * instead of findViewById lookups. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_help_center, and the shorter overloads only fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor, which fixes them in final fields for the life of the binding.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.ui.widget.IconCenterEditText;

public abstract class ActivityHelpCenterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final IconCenterEditText searchEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ExpandableListView expandableList;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView contentText;

    protected ActivityHelpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mainLayout
        , IconCenterEditText searchEdit
        , TextView titleText
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , ExpandableListView expandableList
        , ListView listView
        , LinearLayout bottomLayout
        , TextView contentText
        ) {
        // The base class must be initialised first; _localFieldCount tells it how many observable
        // fields it tracks for change notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.expandableList = expandableList;
        this.listView = listView;
        this.bottomLayout = bottomLayout;
        this.contentText = contentText;
    }

    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is still used to resolve the inflated root's layout
        // parameters, but the caller must add the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityHelpCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent means the root's layout attributes have no parent to resolve
        // against, and the view is returned unattached.
        return (ActivityHelpCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_center, null, false, bindingComponent);
    }
    public static ActivityHelpCenterBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpCenterBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder which concrete binding to create for view, which is why
        // the result can be cast to this type.
        return (ActivityHelpCenterBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_help_center);
    }
}
