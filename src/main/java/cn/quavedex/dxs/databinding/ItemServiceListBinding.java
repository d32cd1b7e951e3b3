/*
 * Abstract binding for R.layout.item_service_list that exposes an ImageView, two TextViews and a
 * plain View as final fields. The static inflate overloads reach ViewDataBinding.inflateInternal
 * and the bindView overloads reach bind, each with that layout id. The overloads with no component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ItemServiceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView readCountText;

  /**
   * Declared as View rather than a widget type, so whatever view class the layout uses here fits
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * readCountText and titleText are both TextViews, so mixing up their argument positions is not
   * caught when compiling.
   */
  protected ItemServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView readCountText, View divider, TextView titleText) {
    // super has to run before any field is assigned; each argument is then stored as given, with
    // no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.readCountText = readCountText;
    this.divider = divider;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout params for the inflated view, whether or not
    // attachToRoot is true.
    return (ItemServiceListBinding)ViewDataBinding.<ItemServiceListBinding>inflateInternal(inflater, R.layout.item_service_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view stays detached and gets no parent-derived layout params.
    return (ItemServiceListBinding)ViewDataBinding.<ItemServiceListBinding>inflateInternal(inflater, R.layout.item_service_list, null, false, component);
  }

  public static ItemServiceListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServiceListBinding bindView(@NonNull View view, @Nullable Object component) {
    // view must come from item_service_list; the result of bind is cast to this type.
    return (ItemServiceListBinding)bind(component, view, R.layout.item_service_list);
  }
}
