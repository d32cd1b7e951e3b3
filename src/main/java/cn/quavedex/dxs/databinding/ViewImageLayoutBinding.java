/*
 * Holds the single PhotoView of the view_image_layout layout and offers factories that inflate
 * that layout or wrap an existing view of it. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated twins, which ask the data binding library
 * for the layout's concrete binding. That binding sets photoView once through the protected
 * constructor.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.library.zoomimage.PhotoView;

public abstract class ViewImageLayoutBinding extends ViewDataBinding {
    /**
     * Typed as the project's PhotoView, so callers reach it without a cast.
     */
    @NonNull
    public final PhotoView photoView;
    protected ViewImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }
    /**
     * root lends layout parameters, and attachToRoot true also adds the tree to it.
     */
    @NonNull
    public static ViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the binding mapped to view_image_layout to extend this class.
        return (ViewImageLayoutBinding)ViewDataBinding.<ViewImageLayoutBinding>inflateInternal(inflater, R.layout.view_image_layout, root, attachToRoot, component);
    }
    /**
     * Detached inflation: layout_ attributes on the root element are dropped and the caller
     * attaches the tree.
     */
    @NonNull
    public static ViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return (ViewImageLayoutBinding)ViewDataBinding.<ViewImageLayoutBinding>inflateInternal(inflater, R.layout.view_image_layout, null, false, component);
    }
    public static ViewImageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewImageLayoutBinding bind(@NonNull View view,
                                              @Nullable Object component) {
        // view must be the root of a tree inflated from view_image_layout.
        return (ViewImageLayoutBinding)bind(component, view, R.layout.view_image_layout);
    }
}
