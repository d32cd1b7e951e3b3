/*
 * Holds the root LinearLayout and the title, time and content text views of item_message_center.
 * Instances are built by inflating that layout or by binding an existing view. Short overloads add
 * DataBindingUtil.getDefaultComponent() and hand off to deprecated overloads, which call
 * ViewDataBinding and cast to this type. There are no binding variables, so the caller sets each
 * field's contents.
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

public abstract class MessageCenterItemBinding extends ViewDataBinding {
  /**
   * titleText, timeText and contentText are all TextViews assigned by position, so the caller must
   * pass them in exactly this order.
   */
  protected MessageCenterItemBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, TextView titleText, TextView timeText, TextView contentText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public static MessageCenterItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation can use that parent's layout parameters even when the root is not
    // attached to it.
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageCenterItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (MessageCenterItemBinding) ViewDataBinding.<MessageCenterItemBinding>inflateInternal(inflater, R.layout.item_message_center, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static MessageCenterItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageCenterItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MessageCenterItemBinding) ViewDataBinding.<MessageCenterItemBinding>inflateInternal(inflater, R.layout.item_message_center, null, false, bindingComponent);
  }

  public static MessageCenterItemBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageCenterItemBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Turns an already inflated item_message_center view into this binding rather than creating
    // new views.
    return (MessageCenterItemBinding)bind(bindingComponent, view, R.layout.item_message_center);
  }
}
