/*
 * Abstract binding for R.layout.item_dishes_analysis_result_list, exposing a LinearLayout and four
 * TextViews as final fields set once by the protected constructor. Instances come from the static
 * factories: the inflate overloads go through ViewDataBinding.inflateInternal and the bindView
 * overloads go through bind, always with that layout id. Overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take
 * one.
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

public abstract class ItemDishesAnalysisResultListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView amountText;

  /**
   * The four TextViews share one type, so only the parameter order nameText, valueText, rateText,
   * amountText ties each argument to its field.
   */
  protected ItemDishesAnalysisResultListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemLayout, TextView nameText, TextView valueText,
      TextView rateText, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.valueText = valueText;
    this.rateText = rateText;
    this.amountText = amountText;
  }

  @NonNull
  public static ItemDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated row even when attachToRoot is false.
    return (ItemDishesAnalysisResultListBinding)ViewDataBinding.<ItemDishesAnalysisResultListBinding>inflateInternal(inflater, R.layout.item_dishes_analysis_result_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesAnalysisResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given parent-derived
    // layout params.
    return (ItemDishesAnalysisResultListBinding)ViewDataBinding.<ItemDishesAnalysisResultListBinding>inflateInternal(inflater, R.layout.item_dishes_analysis_result_list, null, false, component);
  }

  public static ItemDishesAnalysisResultListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDishesAnalysisResultListBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // view must already come from this layout; the result of bind is cast to this type.
    return (ItemDishesAnalysisResultListBinding)bind(component, view, R.layout.item_dishes_analysis_result_list);
  }
}
