/*
 * Abstract binding for R.layout.view_dishes_analysis_header exposing an ImageView and a
 * LinearLayout as final fields set by the protected constructor. Callers get instances from the
 * static factories: inflate overloads end in ViewDataBinding.inflateInternal and bindView
 * overloads end in bind, always with that layout id. Each overload lacking a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the deprecated one that takes it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;

public abstract class ViewDishesAnalysisHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  protected ViewDishesAnalysisHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static ViewDishesAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDishesAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated header its layout params even when attachToRoot is false.
    return (ViewDishesAnalysisHeaderBinding)ViewDataBinding.<ViewDishesAnalysisHeaderBinding>inflateInternal(inflater, R.layout.view_dishes_analysis_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDishesAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDishesAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view with no parent-derived layout params.
    return (ViewDishesAnalysisHeaderBinding)ViewDataBinding.<ViewDishesAnalysisHeaderBinding>inflateInternal(inflater, R.layout.view_dishes_analysis_header, null, false, component);
  }

  public static ViewDishesAnalysisHeaderBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDishesAnalysisHeaderBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout; the result of bind is cast to this type.
    return (ViewDishesAnalysisHeaderBinding)bind(component, view, R.layout.view_dishes_analysis_header);
  }
}
