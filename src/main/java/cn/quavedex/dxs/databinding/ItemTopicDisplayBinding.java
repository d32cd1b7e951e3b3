/*
 * Exposes the icon image and title text of the item_topic_display layout through a binding
 * obtained by inflation or by binding an existing root. The factories without a component argument
 * fetch DataBindingUtil's default component and hand off to the deprecated overloads. Those
 * overloads reach ViewDataBinding.inflateInternal or bind with the layout id.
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

public abstract class ItemTopicDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Records iconImage and titleText for direct access. _localFieldCount is passed straight to the
   * base class.
   */
  protected ItemTopicDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemTopicDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent and attachToRoot true, the inflated view is added to root during inflation.
   */
  @Deprecated
  @NonNull
  public static ItemTopicDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_topic_display, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root is null and attachToRoot is false here, so the view is returned detached from any parent.
   */
  @Deprecated
  @NonNull
  public static ItemTopicDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.item_topic_display, null, false, component);
  }

  public static ItemTopicDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an item_topic_display layout, and the cast assumes the base
   * bind produced a binding of this type.
   */
  @Deprecated
  public static ItemTopicDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicDisplayBinding)bind(component, view, cn.quavedex.dxs.R.layout.item_topic_display);
  }
}
