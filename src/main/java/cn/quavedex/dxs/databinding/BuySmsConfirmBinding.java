/*
 * Holds typed references to the six text views of the dialog_buy_sms_confirm layout and offers
 * static factories that either inflate that layout or attach to a view already built from it. Each
 * factory without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). The twin asks ViewDataBinding for the binding of
 * R.layout.dialog_buy_sms_confirm and casts it to this type. The views are stored once in the
 * constructor and never reassigned.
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

public abstract class BuySmsConfirmBinding extends ViewDataBinding {
  /**
   * Protected, so only a subclass can call it. The six TextView arguments are stored by position,
   * so passing them in another order still compiles but wires the wrong views.
   */
  protected BuySmsConfirmBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleText, TextView messageText, TextView codeText, TextView cancelText,
      TextView confirmText, TextView hintText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.codeText = codeText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.hintText = hintText;
  }

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public static BuySmsConfirmBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout parameters for the root.
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuySmsConfirmBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (BuySmsConfirmBinding) ViewDataBinding.<BuySmsConfirmBinding>inflateInternal(inflater, R.layout.dialog_buy_sms_confirm, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static BuySmsConfirmBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuySmsConfirmBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return (BuySmsConfirmBinding) ViewDataBinding.<BuySmsConfirmBinding>inflateInternal(inflater, R.layout.dialog_buy_sms_confirm, null, false, bindingComponent);
  }

  public static BuySmsConfirmBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuySmsConfirmBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches to a view that already holds this layout instead of inflating new views. The cast
    // assumes the library maps this layout id to a subclass of this type.
    return (BuySmsConfirmBinding)bind(bindingComponent, view, R.layout.dialog_buy_sms_confirm);
  }
}
