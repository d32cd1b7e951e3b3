package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of dialog_exit that its screen reads; ExitDialogBinding fills them.
 */
public abstract class ConfirmDialogBinding3 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView okText;

  @NonNull
  public final android.widget.TextView cancelText;

  protected ConfirmDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView okText
      , android.widget.TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okText = okText;
    this.cancelText = cancelText;
  }
}
