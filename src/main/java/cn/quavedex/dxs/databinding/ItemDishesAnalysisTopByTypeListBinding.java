/*
 * Holds typed references to the container and three text views of the
 * item_dishes_analysis_top_by_type_list layout, so that list code can fill each row without
 * looking views up by id. Instances come from the static inflate overloads, which inflate the
 * layout and map its views, or from bindView, which maps a view inflated elsewhere. The overloads
 * without a component argument forward DataBindingUtil's default component to the deprecated forms
 * that take one. A subclass supplies the four views through the protected constructor.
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

/**
 * Every field is final and non-null, so each inflated row keeps the same view references for the
 * life of the binding.
 */
public abstract class ItemDishesAnalysisTopByTypeListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The local field count is passed straight through to ViewDataBinding. The four views must
   * already be the matching children of _root.
   */
  protected ItemDishesAnalysisTopByTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView firstText, TextView secondText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ItemDishesAnalysisTopByTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the entry point for list adapters that have a parent: passing attachToRoot false
    // lets the RecyclerView or ListView add the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesAnalysisTopByTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which layout is inflated. The cast is to the abstract type, because the
    // concrete subclass is chosen for that layout.
    return (ItemDishesAnalysisTopByTypeListBinding)ViewDataBinding.<ItemDishesAnalysisTopByTypeListBinding>inflateInternal(inflater, R.layout.item_dishes_analysis_top_by_type_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDishesAnalysisTopByTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesAnalysisTopByTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root view has no parent layout
    // parameters.
    return (ItemDishesAnalysisTopByTypeListBinding)ViewDataBinding.<ItemDishesAnalysisTopByTypeListBinding>inflateInternal(inflater, R.layout.item_dishes_analysis_top_by_type_list, null, false, bindingComponent);
  }

  public static ItemDishesAnalysisTopByTypeListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDishesAnalysisTopByTypeListBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind checks the view against item_dishes_analysis_top_by_type_list before mapping its
    // children into a new binding.
    return (ItemDishesAnalysisTopByTypeListBinding)bind(bindingComponent, view, R.layout.item_dishes_analysis_top_by_type_list);
  }
}
