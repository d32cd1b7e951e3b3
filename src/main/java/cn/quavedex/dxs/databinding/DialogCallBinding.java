package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of dialog_call that its screen reads; PhoneDialogBindingImpl fills them.
 */
public abstract class DialogCallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView confirmView;

  protected DialogCallBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView titleView
      , android.widget.TextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.confirmView = confirmView;
  }
}
