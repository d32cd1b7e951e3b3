/*
 * Wraps the activity_operate_preview layout, exposing its ImageView and TextView as final fields
 * with no bindable variables. Instances come from inflate, which builds the views, or from bind,
 * which wraps an existing root. The shorter overloads add the default component and delegate to
 * the deprecated ones, which call ViewDataBinding.inflateInternal or the inherited bind with this
 * layout id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;

public abstract class ActivityOperatePreviewBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView textView;
    
    /**
     * Stores the two views handed in by the concrete subclass; localFieldCount goes to the
     * superclass unchanged.
     */
    protected ActivityOperatePreviewBinding(Object bindingComponent, View root_, int localFieldCount
                , android.widget.ImageView imageView
                , android.widget.TextView textView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
    
    /**
     * attachToRoot true adds the result to root; false only borrows root's layout parameters.
     */
    @NonNull
    public static ActivityOperatePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityOperatePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityOperatePreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_operate_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOperatePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, leaving the root view unattached.
     */
    @Deprecated
    @NonNull
    public static ActivityOperatePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityOperatePreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_operate_preview, null, false, bindingComponent);
    }
    /**
     * The activity_operate_preview layout id picks the binding class, so view must come from that
     * layout.
     */
    public static ActivityOperatePreviewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOperatePreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityOperatePreviewBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.activity_operate_preview);
    }
}
