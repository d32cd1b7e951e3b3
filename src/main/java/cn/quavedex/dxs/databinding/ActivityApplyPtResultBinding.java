/*
 * Gives typed access to two TextViews in the activity_apply_pt_result layout and to one bindable
 * int. Instances are built either by inflating that layout or by binding a view already inflated
 * from it. Each factory method ends in ViewDataBinding.inflateInternal or the inherited bind with
 * that same layout id, and its cast relies on the layout producing a binding of this type. A
 * concrete subclass provides setValue, while getValue only reads the protected field.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public abstract class ActivityApplyPtResultBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvApplyPtResultOver;
    @NonNull
    public final android.widget.TextView tvApplyPtResultMsg;
    @Bindable
    protected int value;
    
    protected ActivityApplyPtResultBinding(Object bindingComponent, View root_, int localFieldCount
                , android.widget.TextView tvApplyPtResultOver
                , android.widget.TextView tvApplyPtResultMsg
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvApplyPtResultOver = tvApplyPtResultOver;
        this.tvApplyPtResultMsg = tvApplyPtResultMsg;
    }
    public abstract void setValue(int value);
    public int getValue() {
        return value;
    }
    
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityApplyPtResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityApplyPtResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityApplyPtResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_apply_pt_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityApplyPtResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the caller must add getRoot() to a view hierarchy itself.
     */
    @Deprecated
    @NonNull
    public static ActivityApplyPtResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityApplyPtResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_apply_pt_result, null, false, bindingComponent);
    }
    public static ActivityApplyPtResultBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects view to come from activity_apply_pt_result, since that layout id selects the binding
     * class cast to here.
     */
    @Deprecated
    public static ActivityApplyPtResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityApplyPtResultBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_apply_pt_result);
    }
}
