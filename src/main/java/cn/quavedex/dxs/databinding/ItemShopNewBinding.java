/*
 * Holds typed references to five text views and a divider of the item_shop_new layout, one binding
 * per inflated row. Instances are created either by the static inflate overloads, which inflate
 * the layout and map its views, or by bindView on an already inflated view. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated variants that
 * accept one. Subclasses supply the six views through the protected constructor.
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

import cn.quavedex.dxs.R;

/**
 * Every field is final and non-null once construction finishes.
 */
public abstract class ItemShopNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * The divider is typed as plain View, so any view class in the layout can serve as it.
   */
  @NonNull
  public final View divider;

  /**
   * The six views must be children of _root in the same inflated tree, because the fields keep
   * whatever the subclass passes in.
   */
  protected ItemShopNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.divider = divider;
  }

  @NonNull
  public static ItemShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component, so callers without one need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies layout parameters. attachToRoot decides whether the new tree is also
    // added to it.
    return (ItemShopNewBinding)ViewDataBinding.<ItemShopNewBinding>inflateInternal(inflater, R.layout.item_shop_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemShopNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attachment, the inflated root carries no parent layout parameters.
    return (ItemShopNewBinding)ViewDataBinding.<ItemShopNewBinding>inflateInternal(inflater, R.layout.item_shop_new, null, false, bindingComponent);
  }

  public static ItemShopNewBinding bindView(@NonNull View view) {
    // This delegates to the deprecated form with the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopNewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind maps the views only if the given view was inflated from item_shop_new.
    return (ItemShopNewBinding)bind(bindingComponent, view, R.layout.item_shop_new);
  }
}
