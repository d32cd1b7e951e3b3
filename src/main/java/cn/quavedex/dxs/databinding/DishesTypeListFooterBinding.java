/*
 * Wraps the foot_dishes_type_list layout, holding an ImageView, a LinearLayout and a TextView as
 * final public fields. Static methods produce instances by inflating the layout or by binding an
 * existing view. Calls flow from the short overloads to the deprecated ones, which add the default
 * binding component, and then into ViewDataBinding. No variables or listeners are declared, so
 * callers set content directly on the fields.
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

public abstract class DishesTypeListFooterBinding extends ViewDataBinding {
  /**
   * The three view arguments all have different types, so the compiler rejects a mismatched order.
   * Java requires the base constructor to run before the fields are assigned.
   */
  protected DishesTypeListFooterBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView addImage, LinearLayout footerLayout, TextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.addImage = addImage;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public static DishesTypeListFooterBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.getDefaultComponent() yields whatever was last registered as the default,
    // which may be null.
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishesTypeListFooterBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (DishesTypeListFooterBinding) ViewDataBinding.<DishesTypeListFooterBinding>inflateInternal(inflater, R.layout.foot_dishes_type_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DishesTypeListFooterBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DishesTypeListFooterBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DishesTypeListFooterBinding) ViewDataBinding.<DishesTypeListFooterBinding>inflateInternal(inflater, R.layout.foot_dishes_type_list, null, false, bindingComponent);
  }

  public static DishesTypeListFooterBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DishesTypeListFooterBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Kept beside the default-component overload. Both end in the same bind call for
    // foot_dishes_type_list.
    return (DishesTypeListFooterBinding)bind(bindingComponent, view, R.layout.foot_dishes_type_list);
  }
}
