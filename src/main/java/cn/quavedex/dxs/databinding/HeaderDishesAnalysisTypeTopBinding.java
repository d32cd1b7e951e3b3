/*
 * Binding for R.layout.header_dishes_analysis_type_top exposing a root LinearLayout and two
 * TextViews, one for a title and one for a value. The constructor stores them in final fields.
 * Static inflate overloads create the header and return the binding, and bind wraps an already
 * built header view. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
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

public abstract class HeaderDishesAnalysisTypeTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * titleView and valueView are both TextView, so swapping them compiles but shows text in the
   * wrong place. The argument order must match the field order.
   */
  protected HeaderDishesAnalysisTypeTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * When attachToRoot is true the header views are added to root. When it is false, root supplies
   * only layout parameters.
   */
  @NonNull
  public static HeaderDishesAnalysisTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDishesAnalysisTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HeaderDishesAnalysisTypeTopBinding)ViewDataBinding.<HeaderDishesAnalysisTypeTopBinding>inflateInternal(inflater, R.layout.header_dishes_analysis_type_top, root, attachToRoot, bindingComponent);
  }

  /**
   * With a null parent the layout_ attributes of the header's root element are ignored, which
   * matters if the header is later added to a list.
   */
  @NonNull
  public static HeaderDishesAnalysisTypeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDishesAnalysisTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (HeaderDishesAnalysisTypeTopBinding)ViewDataBinding.<HeaderDishesAnalysisTypeTopBinding>inflateInternal(inflater, R.layout.header_dishes_analysis_type_top, null, false, bindingComponent);
  }

  /**
   * Attaches to an existing view inflated from R.layout.header_dishes_analysis_type_top without
   * inflating again.
   */
  public static HeaderDishesAnalysisTypeTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDishesAnalysisTypeTopBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (HeaderDishesAnalysisTypeTopBinding)bind(bindingComponent, view, R.layout.header_dishes_analysis_type_top);
  }
}
