/*
 * Typed holder for the views of R.layout.activity_dishes_result_detail: a ListView and the
 * MyRefreshLayout around it, each stored once in a final field. The static inflate overloads
 * create the layout and return the binding, while bind wraps a view that already exists. The
 * shorter overloads forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take an explicit binding component.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

public abstract class ActivityDishesResultDetailBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final MyRefreshLayout refreshLayout;

  /**
   * The component, root and local field count go to ViewDataBinding first. The views are then
   * fixed for the life of the binding.
   */
  protected ActivityDishesResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, MyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * With attachToRoot true the inflated views are added to root. With false, root only supplies
   * layout parameters for the new layout root.
   */
  @NonNull
  public static ActivityDishesResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDishesResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityDishesResultDetailBinding)ViewDataBinding.<ActivityDishesResultDetailBinding>inflateInternal(
        inflater, R.layout.activity_dishes_result_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes a null parent and false, so layout_ attributes on the layout's root element are ignored
   * until the caller places the view in a parent.
   */
  @NonNull
  public static ActivityDishesResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDishesResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityDishesResultDetailBinding)ViewDataBinding.<ActivityDishesResultDetailBinding>inflateInternal(
        inflater, R.layout.activity_dishes_result_detail, null, false, bindingComponent);
  }

  /**
   * Does not inflate anything; the view must come from R.layout.activity_dishes_result_detail.
   */
  public static ActivityDishesResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDishesResultDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityDishesResultDetailBinding)bind(bindingComponent, view, R.layout.activity_dishes_result_detail);
  }
}
