/*
 * Binds the separator View and the issue TextView of the item_help_issue layout, with factories
 * that inflate it or wrap an existing view of it. Component-free overloads add
 * DataBindingUtil.getDefaultComponent() and defer to deprecated ones, which ask the data binding
 * library for the layout's concrete binding.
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

public abstract class ItemHelpIssueBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @NonNull
    public final TextView issueText;
    /**
     * Swapping the two arguments fails to compile, because a plain View cannot fill the TextView
     * slot.
     */
    protected ItemHelpIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   View separator, TextView issueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.issueText = issueText;
    }
    /**
     * For rows in RecyclerView or ListView adapters, pass the parent with attachToRoot false: the
     * parent supplies layout parameters and the list attaches the row itself.
     */
    @NonNull
    public static ItemHelpIssueBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHelpIssueBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the library's binding for item_help_issue to extend this class.
        return (ItemHelpIssueBinding)ViewDataBinding.<ItemHelpIssueBinding>inflateInternal(inflater, R.layout.item_help_issue, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHelpIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemHelpIssueBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return (ItemHelpIssueBinding)ViewDataBinding.<ItemHelpIssueBinding>inflateInternal(inflater, R.layout.item_help_issue, null, false, component);
    }
    public static ItemHelpIssueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHelpIssueBinding bind(@NonNull View view,
                                            @Nullable Object component) {
        // view must be the root of a tree inflated from item_help_issue.
        return (ItemHelpIssueBinding)bind(component, view, R.layout.item_help_issue);
    }
}
