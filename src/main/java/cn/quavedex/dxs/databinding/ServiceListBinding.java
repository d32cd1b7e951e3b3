/*
 * Binds activity_service_list to typed fields: four tab text views, three tab icons, the tabs
 * LinearLayout, emptyText and a NoScrollViewPager. Static factories create instances by inflating
 * the layout or by binding a view already built from it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones, which call ViewDataBinding
 * and cast the result. Fields are set once in the constructor, so the caller switches tabs or
 * pages through them.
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
import cn.quavedex.dxs.view.NoScrollViewPager;

public abstract class ServiceListBinding extends ViewDataBinding {
  /**
   * Text and icon arguments alternate rather than being grouped by type, and several share a type.
   * A caller passing them in any other order still compiles but wires the wrong tab views.
   */
  protected ServiceListBinding(Object bindingComponent, View root, int localFieldCount,
      TextView tabOneText, TextView tabTwoText, ImageView tabOneIcon, TextView tabThreeText,
      ImageView tabTwoIcon, TextView tabFourText, ImageView tabThreeIcon,
      LinearLayout tabsLayout, TextView emptyText, NoScrollViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabOneText = tabOneText;
    this.tabTwoText = tabTwoText;
    this.tabOneIcon = tabOneIcon;
    this.tabThreeText = tabThreeText;
    this.tabTwoIcon = tabTwoIcon;
    this.tabFourText = tabFourText;
    this.tabThreeIcon = tabThreeIcon;
    this.tabsLayout = tabsLayout;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }

  @NonNull
  public final TextView tabOneText;

  @NonNull
  public final TextView tabTwoText;

  @NonNull
  public final ImageView tabOneIcon;

  @NonNull
  public final TextView tabThreeText;

  @NonNull
  public final ImageView tabTwoIcon;

  @NonNull
  public final TextView tabFourText;

  @NonNull
  public final ImageView tabThreeIcon;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as NoScrollViewPager, so that class's own methods are reachable without a cast.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public static ServiceListBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calls the deprecated four-argument overload with the default component. The two differ only
    // in where that component comes from.
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceListBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ServiceListBinding) ViewDataBinding.<ServiceListBinding>inflateInternal(inflater, R.layout.activity_service_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ServiceListBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceListBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ServiceListBinding) ViewDataBinding.<ServiceListBinding>inflateInternal(inflater, R.layout.activity_service_list, null, false, bindingComponent);
  }

  public static ServiceListBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceListBinding bindLayout(@NonNull View view, @Nullable Object bindingComponent) {
    // Needs a view inflated from activity_service_list, because the binding is looked up by that
    // layout id.
    return (ServiceListBinding)bind(bindingComponent, view, R.layout.activity_service_list);
  }
}
