/*
 * Gives typed access to the title and content TextViews of the dialog_hint_text layout. Instances
 * come only from the static methods. inflate creates the tree through
 * ViewDataBinding.inflateInternal, and bindView binds an existing one through
 * ViewDataBinding.bind; both are keyed by R.layout.dialog_hint_text. The overloads lacking a
 * component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class DialogHintTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    /**
     * Both parameters are TextViews, so a caller that swaps them still compiles yet puts the title
     * view in contentText and the content view in titleText.
     */
    protected DialogHintTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView contentText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    public static DialogHintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the same layout as the four-argument form; only the component is defaulted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogHintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogHintTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hint_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogHintTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogHintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogHintTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hint_text, null, false, bindingComponent);
    }
    public static DialogHintTextBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogHintTextBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which concrete binding the binder builds for view, so the cast to
        // this type matches.
        return (DialogHintTextBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_hint_text);
    }
}
