/*
 * Keeps typed references to the icon, title, time and status views of the item_unbind_record
 * layout, and provides static factories that inflate that layout or bind to a view already
 * inflated from it. Overloads without a component argument supply DataBindingUtil's default
 * component and delegate to the deprecated ones. Those pass R.layout.item_unbind_record to
 * ViewDataBinding's inflateInternal or bind.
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

public abstract class ItemUnbindRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * Expected order is icon, title, time, status. The three TextView parameters can be swapped
   * without a compile error, which would bind the wrong view to each of those fields.
   */
  protected ItemUnbindRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView timeView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.statusView = statusView;
  }

  @NonNull
  public static ItemUnbindRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated item is added to root directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnbindRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUnbindRecordBinding>inflateInternal(inflater, R.layout.item_unbind_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUnbindRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root layout_ attributes are ignored until it is added to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUnbindRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUnbindRecordBinding>inflateInternal(inflater, R.layout.item_unbind_record, null, false, component);
  }

  public static ItemUnbindRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnbindRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_unbind_record.
    return (ItemUnbindRecordBinding)bind(component, view, R.layout.item_unbind_record);
  }
}
