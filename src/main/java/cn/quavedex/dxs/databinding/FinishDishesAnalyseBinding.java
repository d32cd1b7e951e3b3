/*
 * Wraps the dialog_finish_dishes_analyse layout resource and holds six non-null fields. These are
 * a ConstraintLayout, two Guidelines, an ImageView, a LinearLayout and a TextView. Guidelines are
 * kept as fields like any other view in the tree, so their positions can be changed in code.
 * Instances come from inflate, which builds the tree, or bind, which wraps one already built.
 * Overloads without a component add DataBindingUtil's default component and defer to the
 * deprecated Object-typed versions. Those versions pass the layout id to ViewDataBinding.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FinishDishesAnalyseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final Guideline guideline1;
  @NonNull
  public final Guideline guideline2;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final TextView textView;

  /**
   * Assigns the views found in the tree. The two Guideline parameters share a type, so swapping
   * them would compile but would exchange the two fields.
   */
  protected FinishDishesAnalyseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, Guideline guideline1, Guideline guideline2,
      ImageView imageView, LinearLayout linearLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  /**
   * When attachToRoot is true, the tree goes into root. When it is false, root, if non-null, still
   * shapes the layout params of the returned view.
   */
  @NonNull
  public static FinishDishesAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FinishDishesAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinishDishesAnalyseBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_finish_dishes_analyse, root, attachToRoot, component);
  }

  /**
   * The returned tree has no parent. Layout attributes on its top element stay unresolved until
   * the caller adds it to a container.
   */
  @NonNull
  public static FinishDishesAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FinishDishesAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinishDishesAnalyseBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_finish_dishes_analyse, null, false, component);
  }

  /**
   * Wraps an existing dialog_finish_dishes_analyse tree with the default component, which
   * DataBindingUtil returns as null when none was set.
   */
  public static FinishDishesAnalyseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FinishDishesAnalyseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type depends on the matching layout id given to the base bind.
    return (FinishDishesAnalyseBinding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_finish_dishes_analyse);
  }
}
