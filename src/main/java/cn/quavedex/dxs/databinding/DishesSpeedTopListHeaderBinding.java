/*
 * Exposes the two linear layouts and five text views of header_dishes_speed_top_list as final
 * fields. Instances are built either by inflating that layout or by binding a view that already
 * contains it. Every public entry point without a component forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and those overloads delegate to ViewDataBinding, whose
 * result is cast to this type. No binding variables are declared, so callers fill rankText,
 * nameText, countText, amountText and percentText through the fields themselves.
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

public abstract class DishesSpeedTopListHeaderBinding extends ViewDataBinding {
  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed local
   * fields from it. The seven view arguments are stored in declaration order, and same-typed ones
   * must arrive in that order.
   */
  protected DishesSpeedTopListHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, LinearLayout contentLayout, TextView rankText, TextView nameText,
      TextView countText, TextView amountText, TextView percentText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.rankText = rankText;
    this.nameText = nameText;
    this.countText = countText;
    this.amountText = amountText;
    this.percentText = percentText;
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public static DishesSpeedTopListHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishesSpeedTopListHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // This layout id must match the one in the parentless overload and in bindLayout, since all
    // three look up the same binding.
    return (DishesSpeedTopListHeaderBinding) ViewDataBinding.<DishesSpeedTopListHeaderBinding>inflateInternal(inflater, R.layout.header_dishes_speed_top_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DishesSpeedTopListHeaderBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishesSpeedTopListHeaderBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DishesSpeedTopListHeaderBinding) ViewDataBinding.<DishesSpeedTopListHeaderBinding>inflateInternal(inflater, R.layout.header_dishes_speed_top_list, null, false, bindingComponent);
  }

  public static DishesSpeedTopListHeaderBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishesSpeedTopListHeaderBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns whatever the library maps to this layout id for the given view. The cast throws
    // ClassCastException if that mapping is some other binding type.
    return (DishesSpeedTopListHeaderBinding)bind(bindingComponent, view, R.layout.header_dishes_speed_top_list);
  }
}
