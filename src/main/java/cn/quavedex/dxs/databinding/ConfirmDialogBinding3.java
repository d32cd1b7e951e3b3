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

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConfirmDialogBinding3>inflateInternal(inflater, R.layout.dialog_exit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ConfirmDialogBinding3>inflateInternal(inflater, R.layout.dialog_exit, null, false, DataBindingUtil.getDefaultComponent());
  }
}
