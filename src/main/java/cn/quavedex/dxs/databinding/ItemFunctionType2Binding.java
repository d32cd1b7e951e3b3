/*
 * Holds references to eight views of the item_function_type2 layout: two image views, three plain
 * views, a linear layout and two text views. It offers static factories that inflate that layout
 * or bind to a view inflated from it. The overloads without a component argument add
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.item_function_type2.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ItemFunctionType2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from field order. topDivider, bottomDivider and separatorView are all
   * View, and titleView and subtitleView are both TextView, so swapping arguments within either
   * group compiles and wires the wrong view to a field.
   */
  protected ItemFunctionType2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, TextView titleView, ImageView iconView,
      LinearLayout contentLayout, TextView subtitleView, ImageView arrowIcon, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.separatorView = separatorView;
    this.subtitleView = subtitleView;
    this.topDivider = topDivider;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemFunctionType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the inflated item to root. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFunctionType2Binding>inflateInternal(inflater, R.layout.item_function_type2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFunctionType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the item's root layout_ attributes are
    // ignored until it is added elsewhere.
    return ViewDataBinding.<ItemFunctionType2Binding>inflateInternal(inflater, R.layout.item_function_type2, null, false, component);
  }

  public static ItemFunctionType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionType2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, which assumes the view was inflated from
    // item_function_type2.
    return (ItemFunctionType2Binding)bind(component, view, R.layout.item_function_type2);
  }
}
