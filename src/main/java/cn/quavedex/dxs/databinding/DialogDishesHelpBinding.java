/*
 * Binding for R.layout.dialog_dishes_help exposing its root RelativeLayout and the title and
 * content TextViews. Static inflate overloads build the layout, and bind attaches to a view
 * already built from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that accepts one.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class DialogDishesHelpBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  /**
   * titleView and contentView are both TextView, so passing them in the wrong order compiles and
   * silently swaps the two fields.
   */
  protected DialogDishesHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView titleView, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  /**
   * With attachToRoot true the new views join root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogDishesHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDishesHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogDishesHelpBinding)ViewDataBinding.<DialogDishesHelpBinding>inflateInternal(inflater, R.layout.dialog_dishes_help, root, attachToRoot, bindingComponent);
  }

  /**
   * The null parent means layout_ attributes on the root element of dialog_dishes_help are
   * ignored.
   */
  @NonNull
  public static DialogDishesHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDishesHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogDishesHelpBinding)ViewDataBinding.<DialogDishesHelpBinding>inflateInternal(inflater, R.layout.dialog_dishes_help, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view from R.layout.dialog_dishes_help instead of inflating.
   */
  public static DialogDishesHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDishesHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogDishesHelpBinding)bind(bindingComponent, view, R.layout.dialog_dishes_help);
  }
}
