/*
 * Exposes the title and content TextViews of the dialog_edit layout and builds them either by
 * inflating the layout or by wrapping an existing view of it. The component-free overloads
 * delegate to deprecated ones that pass DataBindingUtil.getDefaultComponent() into the data
 * binding library, which returns the concrete binding for dialog_edit.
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

public abstract class DialogEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    /**
     * Both views are TextViews, so swapping the two arguments compiles yet puts the title view in
     * the content field.
     */
    protected DialogEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
    }
    /**
     * root supplies layout parameters for the inflated tree and receives it only when attachToRoot
     * is true.
     */
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while the library's binding for dialog_edit extends this class.
        return (DialogEditBinding)ViewDataBinding.<DialogEditBinding>inflateInternal(inflater, R.layout.dialog_edit, root, attachToRoot, component);
    }
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        return (DialogEditBinding)ViewDataBinding.<DialogEditBinding>inflateInternal(inflater, R.layout.dialog_edit, null, false, component);
    }
    /**
     * For a tree already inflated from dialog_edit; view must be that tree's root.
     */
    public static DialogEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogEditBinding bind(@NonNull View view,
                                         @Nullable Object component) {
        return (DialogEditBinding)bind(component, view, R.layout.dialog_edit);
    }
}
