/*
 * Exposes the views of dialog_operate_set_target as final fields: an EditText, a LinearLayout and
 * five text views. Static factories either inflate the layout or bind an existing view. Every
 * short overload supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload, which calls ViewDataBinding and casts the result. No variables are declared, so
 * reading what is typed into targetEdit and updating titleText, unitText or hintText is the
 * caller's job through these fields.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class OperateSetTargetBinding extends ViewDataBinding {
  /**
   * The five TextView arguments are stored by position. The caller's order decides which of title,
   * cancel, confirm, unit and hint each field becomes.
   */
  protected OperateSetTargetBinding(Object bindingComponent, View root, int localFieldCount,
      EditText targetEdit, LinearLayout targetLayout, TextView titleText, TextView cancelText,
      TextView confirmText, TextView unitText, TextView hintText) {
    super(bindingComponent, root, localFieldCount);
    this.targetEdit = targetEdit;
    this.targetLayout = targetLayout;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.unitText = unitText;
    this.hintText = hintText;
  }

  @NonNull
  public final EditText targetEdit;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public static OperateSetTargetBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OperateSetTargetBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id here, in the parentless overload and in bindLayout must stay the same for all
    // three to produce this binding.
    return (OperateSetTargetBinding) ViewDataBinding.<OperateSetTargetBinding>inflateInternal(inflater, R.layout.dialog_operate_set_target, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static OperateSetTargetBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OperateSetTargetBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (OperateSetTargetBinding) ViewDataBinding.<OperateSetTargetBinding>inflateInternal(inflater, R.layout.dialog_operate_set_target, null, false, bindingComponent);
  }

  public static OperateSetTargetBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OperateSetTargetBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing dialog_operate_set_target view instead of inflating a new one.
    return (OperateSetTargetBinding)bind(bindingComponent, view, R.layout.dialog_operate_set_target);
  }
}
