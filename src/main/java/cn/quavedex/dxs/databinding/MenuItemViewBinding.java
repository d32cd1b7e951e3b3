/*
 * Maps the view_item1_menu layout to an icon ImageView, a label TextView and a LinearLayout named
 * rootLayout. Static factories either inflate that layout or bind an existing view. Each short
 * overload forwards with DataBindingUtil.getDefaultComponent() to a deprecated overload, which
 * calls ViewDataBinding and casts the result. The fields are final and set once, so callers change
 * the icon and label through them.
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

public abstract class MenuItemViewBinding extends ViewDataBinding {
  /**
   * root goes to the base class while rootLayout is stored here as a separate parameter, so the
   * binding keeps both references.
   */
  protected MenuItemViewBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconImage, TextView labelText, LinearLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public static MenuItemViewBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemViewBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (MenuItemViewBinding) ViewDataBinding.<MenuItemViewBinding>inflateInternal(inflater, R.layout.view_item1_menu, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static MenuItemViewBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the result to a container before it can be
    // shown.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemViewBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MenuItemViewBinding) ViewDataBinding.<MenuItemViewBinding>inflateInternal(inflater, R.layout.view_item1_menu, null, false, bindingComponent);
  }

  public static MenuItemViewBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemViewBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Relies on the view having been inflated from view_item1_menu, because the lookup is keyed on
    // that layout id.
    return (MenuItemViewBinding)bind(bindingComponent, view, R.layout.view_item1_menu);
  }
}
