/*
 * Wraps the item_order_list layout resource and exposes four TextViews as non-null fields.
 * Instances come from inflate, which creates the tree from that layout, or from bind, which wraps
 * a tree already created. Overloads without a component look up DataBindingUtil's default
 * component and hand it to the deprecated Object-typed overloads. Those overloads then call
 * ViewDataBinding with the item_order_list id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class OrderListItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;

  /**
   * Stores the four TextViews located in the tree. All four share a type, so argument order alone
   * decides which view lands in which field, and a swap would still compile.
   */
  protected OrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * With a non-null root and attachToRoot false, the tree gets root-based layout params but stays
   * detached. With true, it is added to root.
   */
  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderListItemBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_order_list, root, attachToRoot, component);
  }

  /**
   * Returns a detached tree, so the caller attaches the result of getRoot where it is needed.
   */
  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderListItemBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_order_list, null, false, component);
  }

  /**
   * Binds an item_order_list tree that already exists, using the default component, which may be
   * null.
   */
  public static OrderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OrderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the item_order_list id passed to the base bind, so the view given must be
    // built from that layout.
    return (OrderListItemBinding)bind(component, view, cn.quavedex.dxs.R.layout.item_order_list);
  }
}
