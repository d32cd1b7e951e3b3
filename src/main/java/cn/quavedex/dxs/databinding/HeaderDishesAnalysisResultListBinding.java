/*
 * Gives typed access to the header_dishes_analysis_result_list layout: a LinearLayout container
 * plus title, value and unit text views. A binding is made either by inflating the layout,
 * optionally into a parent, or by binding an existing root view. The plain factories fill in
 * DataBindingUtil's default component and defer to the deprecated overloads. Those overloads call
 * inflateInternal or the base bind with the layout id.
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

public abstract class HeaderDishesAnalysisResultListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * The three TextView parameters share one type, so they are matched only by position. Passing
   * them in the wrong order would still compile and would put, for example, the title view in
   * valueText.
   */
  protected HeaderDishesAnalysisResultListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView tvTitle, TextView valueText,
      TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvTitle = tvTitle;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  /**
   * When root is given but attachToRoot is false, root still supplies layout parameters for the
   * header's root element without adding it to root.
   */
  @NonNull
  public static HeaderDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.header_dishes_analysis_result_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is forwarded as is. Because there is no parent, no layout parameters are
   * generated for the root element.
   */
  @Deprecated
  @NonNull
  public static HeaderDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.header_dishes_analysis_result_list, null, false, component);
  }

  public static HeaderDishesAnalysisResultListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an already inflated header view rather than creating a new one; the view should be
   * that layout's root.
   */
  @Deprecated
  public static HeaderDishesAnalysisResultListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HeaderDishesAnalysisResultListBinding)bind(component, view, cn.quavedex.dxs.R.layout.header_dishes_analysis_result_list);
  }
}
