package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of dialog_paystate that its screen reads; PayStateDialogBinding fills them.
 */
public abstract class ContentDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView okButton;

  @NonNull
  public final android.widget.TextView messageText;

  protected ContentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView okButton
      , android.widget.TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.messageText = messageText;
  }
}
