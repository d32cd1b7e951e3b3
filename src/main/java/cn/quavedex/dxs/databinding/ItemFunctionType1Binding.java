/*
 * Binding for R.layout.item_function_type1 that exposes ten views of one row: three dividers,
 * title and subtitle texts, an icon and an arrow image, a left panel, a badge area and the item
 * layout. The constructor stores each view once in a final field. Static inflate overloads create
 * the row, and bind wraps a row view already built. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ItemFunctionType1Binding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View footerDivider;

  /**
   * Arguments are positional and several share a type: three View dividers, two TextView, two
   * ImageView and two LinearLayout. Swapping titleView and subtitleView, or iconView and
   * arrowIcon, still compiles. The divider slots are typed View, so they accept any view.
   */
  protected ItemFunctionType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, TextView titleView, ImageView iconView,
      LinearLayout leftPanel, TextView subtitleView, ImageView arrowIcon,
      RelativeLayout badgeLayout, LinearLayout itemLayout, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleView = titleView;
    this.iconView = iconView;
    this.leftPanel = leftPanel;
    this.subtitleView = subtitleView;
    this.arrowIcon = arrowIcon;
    this.badgeLayout = badgeLayout;
    this.itemLayout = itemLayout;
    this.footerDivider = footerDivider;
  }

  /**
   * attachToRoot true adds the row to root. false uses root only to compute layout parameters, as
   * list adapters usually need.
   */
  @NonNull
  public static ItemFunctionType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemFunctionType1Binding)ViewDataBinding.<ItemFunctionType1Binding>inflateInternal(inflater, R.layout.item_function_type1, root, attachToRoot, bindingComponent);
  }

  /**
   * A null parent means the row's root layout_ attributes are not applied at inflation.
   */
  @NonNull
  public static ItemFunctionType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFunctionType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemFunctionType1Binding)ViewDataBinding.<ItemFunctionType1Binding>inflateInternal(inflater, R.layout.item_function_type1, null, false, bindingComponent);
  }

  /**
   * The view must already come from R.layout.item_function_type1, for example a recycled row;
   * nothing is inflated here.
   */
  public static ItemFunctionType1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionType1Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemFunctionType1Binding)bind(bindingComponent, view, R.layout.item_function_type1);
  }
}
