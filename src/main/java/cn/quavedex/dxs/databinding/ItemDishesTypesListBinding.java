/*
 * Binds the item_dishes_types_list layout and exposes nine of its views: a divider, an icon, two
 * LinearLayouts, and name, price, count, time and status text views. Bindings are made by
 * inflating the layout or by attaching to its root view. Each convenience factory supplies
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload passes
 * the layout id to inflateInternal or bind.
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

public abstract class ItemDishesTypesListBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * The five TextView parameters share one type, so their order is checked only by position.
   * Passing priceText where countText is expected compiles and leaves each field pointing at the
   * other's view.
   */
  protected ItemDishesTypesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, ImageView iconImage, LinearLayout topLayout, LinearLayout bottomLayout,
      TextView nameText, TextView priceText, TextView countText, TextView timeText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * attachToRoot false suits a caller that adds the view itself, because the parent then only
   * supplies layout parameters. With true, the inflated view is added to the parent at once.
   */
  @NonNull
  public static ItemDishesTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_dishes_types_list, root, attachToRoot, component);
  }

  /**
   * Uses no parent at all, so layout_width and layout_height on the root element are not turned
   * into layout parameters at inflation.
   */
  @NonNull
  public static ItemDishesTypesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesTypesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_dishes_types_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_dishes_types_list instead of inflating a new one.
   */
  public static ItemDishesTypesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDishesTypesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDishesTypesListBinding)bind(component, view, cn.quavedex.dxs.R.layout.item_dishes_types_list);
  }
}
