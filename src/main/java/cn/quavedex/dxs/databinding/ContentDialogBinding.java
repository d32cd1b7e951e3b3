package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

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

  @NonNull
  public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ContentDialogBinding>inflateInternal(inflater, R.layout.dialog_paystate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ContentDialogBinding>inflateInternal(inflater, R.layout.dialog_paystate, null, false, DataBindingUtil.getDefaultComponent());
  }
}
