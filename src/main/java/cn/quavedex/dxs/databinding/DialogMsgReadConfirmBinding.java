/*
 * Binding for R.layout.dialog_msg_read_confirm with four TextView fields: a title, a message and
 * two buttons. The constructor stores them once. Static inflate overloads create the dialog layout
 * and return the binding, and bind wraps a view already inflated from it. Each overload without a
 * component argument uses DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload with an explicit component.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class DialogMsgReadConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * All four view arguments share the TextView type, so only their position tells them apart.
   * Swapping cancelButton and confirmButton compiles but exchanges the two buttons.
   */
  protected DialogMsgReadConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView messageView, TextView cancelButton, TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.messageView = messageView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  /**
   * attachToRoot true adds the inflated views to root. false leaves them detached and uses root
   * only for layout parameters.
   */
  @NonNull
  public static DialogMsgReadConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMsgReadConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogMsgReadConfirmBinding)ViewDataBinding.<DialogMsgReadConfirmBinding>inflateInternal(inflater, R.layout.dialog_msg_read_confirm, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are dropped until the view
   * is placed in a parent.
   */
  @NonNull
  public static DialogMsgReadConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMsgReadConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogMsgReadConfirmBinding)ViewDataBinding.<DialogMsgReadConfirmBinding>inflateInternal(inflater, R.layout.dialog_msg_read_confirm, null, false, bindingComponent);
  }

  /**
   * The view passed in must already come from R.layout.dialog_msg_read_confirm; nothing is
   * inflated here.
   */
  public static DialogMsgReadConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMsgReadConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogMsgReadConfirmBinding)bind(bindingComponent, view, R.layout.dialog_msg_read_confirm);
  }
}
