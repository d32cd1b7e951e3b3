/*
 * Wraps the activity_topic_choose layout, whose only exposed view is a ListView, behind typed
 * factory methods. Inflating builds a new view tree from the layout resource, while binding
 * attaches to a tree inflated from it earlier. Each non-deprecated entry point looks up
 * DataBindingUtil's default component and hands off to the deprecated overload of the same shape,
 * and only those overloads call ViewDataBinding.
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

public abstract class ActivityTopicChooseBinding extends ViewDataBinding {

    @NonNull
    public final ListView listView;

    /**
     * A subclass passes the ListView it located; because the field is final, the reference cannot
     * later be swapped for another list.
     */
    protected ActivityTopicChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    @NonNull
    public static ActivityTopicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTopicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTopicChooseBinding) ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_topic_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTopicChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTopicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityTopicChooseBinding)ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_topic_choose, null, false, bindingComponent);
    }
    /**
     * The view given must be the root of an activity_topic_choose inflation, since the lookup uses
     * that layout id.
     */
    public static ActivityTopicChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTopicChooseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTopicChooseBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_topic_choose);
    }
}
