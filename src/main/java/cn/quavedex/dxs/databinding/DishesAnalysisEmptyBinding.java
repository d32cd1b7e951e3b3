/*
 * Binding for R.layout.dishes_analysis_empty that declares no view fields, so callers reach the
 * layout only through the root view that ViewDataBinding keeps. The static inflate overloads
 * create the layout, and bind wraps one that already exists. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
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

public abstract class DishesAnalysisEmptyBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count are passed on, since the layout exposes no
   * views of its own.
   */
  protected DishesAnalysisEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true puts the new views inside root. With false, root only lends layout
   * parameters.
   */
  @NonNull
  public static DishesAnalysisEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishesAnalysisEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DishesAnalysisEmptyBinding)ViewDataBinding.<DishesAnalysisEmptyBinding>inflateInternal(inflater, R.layout.dishes_analysis_empty, root, attachToRoot, bindingComponent);
  }

  /**
   * A null parent leaves the layout_ attributes of the layout's root element unapplied.
   */
  @NonNull
  public static DishesAnalysisEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishesAnalysisEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DishesAnalysisEmptyBinding)ViewDataBinding.<DishesAnalysisEmptyBinding>inflateInternal(inflater, R.layout.dishes_analysis_empty, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from R.layout.dishes_analysis_empty.
   */
  public static DishesAnalysisEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishesAnalysisEmptyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DishesAnalysisEmptyBinding)bind(bindingComponent, view, R.layout.dishes_analysis_empty);
  }
}
