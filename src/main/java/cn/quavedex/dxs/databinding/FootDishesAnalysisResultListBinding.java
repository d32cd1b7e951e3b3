/*
 * Wraps a LinearLayout and a TextView of the foot_dishes_analysis_result_list layout, with
 * factories that inflate the layout or bind to a view already inflated from it. Overloads without
 * a component forward to deprecated ones with DataBindingUtil.getDefaultComponent(). Those ask the
 * data binding library for the concrete binding, which sets both final fields once.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class FootDishesAnalysisResultListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final TextView emptyText;
    /**
     * listLayout and emptyText arrive in this order from the concrete binding; their types differ,
     * so a swap fails to compile.
     */
    protected FootDishesAnalysisResultListBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount, LinearLayout listLayout, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
        this.emptyText = emptyText;
    }
    /**
     * root lends layout parameters and becomes the parent only if attachToRoot is true.
     */
    @NonNull
    public static FootDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FootDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds while the binding the library maps to this layout id extends this class.
        return (FootDishesAnalysisResultListBinding)ViewDataBinding.<FootDishesAnalysisResultListBinding>inflateInternal(inflater, R.layout.foot_dishes_analysis_result_list, root, attachToRoot, component);
    }
    /**
     * Leaves the tree detached with no layout_ attributes from its root element applied, so the
     * caller adds binding.getRoot() to a parent.
     */
    @NonNull
    public static FootDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FootDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        return (FootDishesAnalysisResultListBinding)ViewDataBinding.<FootDishesAnalysisResultListBinding>inflateInternal(inflater, R.layout.foot_dishes_analysis_result_list, null, false, component);
    }
    public static FootDishesAnalysisResultListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FootDishesAnalysisResultListBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        // view must be the root of a tree inflated from foot_dishes_analysis_result_list.
        return (FootDishesAnalysisResultListBinding)bind(component, view, R.layout.foot_dishes_analysis_result_list);
    }
}
