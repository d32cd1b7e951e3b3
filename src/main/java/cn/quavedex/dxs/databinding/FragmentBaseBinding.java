/*
 * Exposes the structure of the fragment_base_binding layout (a RelativeLayout, a TitleBar, two
 * LinearLayouts and a CommonLoadingView) and holds no bindable variables. A concrete subclass
 * hands the views to the protected constructor, which stores them in matching final fields.
 * Callers obtain an instance from inflate, which builds the layout, or from bind, which wraps an
 * existing root. The overloads without a component supply the default one and delegate.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.TitleBar;

public abstract class FragmentBaseBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    /**
     * titleBar and loadingView are the program's own view classes, so their behaviour comes from
     * TitleBar and CommonLoadingView, not from this binding.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final CommonLoadingView loadingView;
    
    /**
     * Assignment is positional. linearLayout1 and linearLayout2 share a type, so exchanging them
     * at the call site would compile unnoticed.
     */
    protected FragmentBaseBinding(Object bindingComponent, View root_, int localFieldCount
                , android.widget.RelativeLayout relativeLayout
                , TitleBar titleBar
                , android.widget.LinearLayout linearLayout1
                , android.widget.LinearLayout linearLayout2
                , CommonLoadingView loadingView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.relativeLayout = relativeLayout;
        this.titleBar = titleBar;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.loadingView = loadingView;
    }
    
    /**
     * attachToRoot true adds the tree to root; false uses root only for layout parameters.
     */
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_binding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and no attach; the caller places getRoot() itself.
     */
    @Deprecated
    @NonNull
    public static FragmentBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_binding, null, false, bindingComponent);
    }
    /**
     * view must come from fragment_base_binding, since the layout id selects the binding that is
     * cast here.
     */
    public static FragmentBaseBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentBaseBinding)bind(bindingComponent, view, cn.quavedex.dxs.R.layout.fragment_base_binding);
    }
}
