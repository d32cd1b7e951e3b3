/*
 * Holds the views of one item_dishes_speed_top_list row: a LinearLayout root and text views named
 * for rank, name, count, amount and percent. The static inflate and bind overloads produce the
 * binding for that layout. Those without a component forward with DataBindingUtil's default
 * component. The rest call ViewDataBinding with R.layout.item_dishes_speed_top_list, which creates
 * the concrete subclass that fills the fields.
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

public abstract class ItemDishesSpeedTopListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSpeedTopRoot;

  @NonNull
  public final TextView tvSpeedRank;

  @NonNull
  public final TextView tvSpeedName;

  @NonNull
  public final TextView tvSpeedCount;

  @NonNull
  public final TextView tvSpeedAmount;

  @NonNull
  public final TextView tvSpeedPercent;

  /**
   * Receives the six row views in a fixed order; since five are TextViews, passing them in another
   * order would still compile but mix up the columns.
   */
  protected ItemDishesSpeedTopListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSpeedTopRoot, TextView tvSpeedRank, TextView tvSpeedName,
      TextView tvSpeedCount, TextView tvSpeedAmount, TextView tvSpeedPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedTopRoot = llSpeedTopRoot;
    this.tvSpeedRank = tvSpeedRank;
    this.tvSpeedName = tvSpeedName;
    this.tvSpeedCount = tvSpeedCount;
    this.tvSpeedAmount = tvSpeedAmount;
    this.tvSpeedPercent = tvSpeedPercent;
  }

  @NonNull
  public static ItemDishesSpeedTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When the parent is an AdapterView, attachToRoot must be false, since AdapterView rejects
    // addView; root then still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesSpeedTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDishesSpeedTopListBinding>inflateInternal(inflater, R.layout.item_dishes_speed_top_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDishesSpeedTopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDishesSpeedTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDishesSpeedTopListBinding>inflateInternal(inflater, R.layout.item_dishes_speed_top_list, null, false, bindingComponent);
  }

  public static ItemDishesSpeedTopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDishesSpeedTopListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root of an item_dishes_speed_top_list row.
    return (ItemDishesSpeedTopListBinding)bind(bindingComponent, view, R.layout.item_dishes_speed_top_list);
  }
}
