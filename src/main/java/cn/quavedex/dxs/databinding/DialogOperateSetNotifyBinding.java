/*
 * Exposes the four TextViews of the dialog_operate_set_nofify layout and provides factories that
 * inflate it or wrap an existing view of it. Component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated twins. Those call the data binding library,
 * which returns the concrete binding for the layout and fills the final fields through the
 * protected constructor.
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

public abstract class DialogOperateSetNotifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView notifyTitle;
    @NonNull
    public final TextView notifyOnText;
    @NonNull
    public final TextView notifyOffText;
    @NonNull
    public final TextView notifyHint;
    /**
     * All four views share the TextView type, so the positional order here is the only thing tying
     * each view to its field.
     */
    protected DialogOperateSetNotifyBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, TextView notifyTitle, TextView notifyOnText,
                                            TextView notifyOffText, TextView notifyHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notifyTitle = notifyTitle;
        this.notifyOnText = notifyOnText;
        this.notifyOffText = notifyOffText;
        this.notifyHint = notifyHint;
    }
    /**
     * Inflates with the default component; attachToRoot true adds the tree to root, while false
     * uses root only for layout parameters.
     */
    @NonNull
    public static DialogOperateSetNotifyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogOperateSetNotifyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every factory refers to exactly this layout id, so renaming the layout file means
        // changing all three references.
        return (DialogOperateSetNotifyBinding)ViewDataBinding.<DialogOperateSetNotifyBinding>inflateInternal(inflater, R.layout.dialog_operate_set_nofify, root, attachToRoot, component);
    }
    @NonNull
    public static DialogOperateSetNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogOperateSetNotifyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Detached inflation: there is no parent, so the root element's layout_ attributes are
        // dropped and the caller adds the tree.
        return (DialogOperateSetNotifyBinding)ViewDataBinding.<DialogOperateSetNotifyBinding>inflateInternal(inflater, R.layout.dialog_operate_set_nofify, null, false, component);
    }
    public static DialogOperateSetNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogOperateSetNotifyBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // view must be the root of a tree inflated from that layout id.
        return (DialogOperateSetNotifyBinding)bind(component, view, R.layout.dialog_operate_set_nofify);
    }
}
