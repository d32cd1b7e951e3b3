package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_login_v2 that its screen reads; LoginV2BindingImpl fills them.
 */
public abstract class LoginV2ActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etSmsCode;

  @NonNull
  public final android.widget.TextView tvSendCode;

  @NonNull
  public final android.widget.TextView tvLogin;

  @NonNull
  public final android.widget.TextView tvEnvironment;

  @NonNull
  public final android.widget.TextView tvProtocol;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  protected LoginV2ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText etPhone
      , android.widget.EditText etSmsCode
      , android.widget.TextView tvSendCode
      , android.widget.TextView tvLogin
      , android.widget.TextView tvEnvironment
      , android.widget.TextView tvProtocol
      , android.widget.TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.tvSendCode = tvSendCode;
    this.tvLogin = tvLogin;
    this.tvEnvironment = tvEnvironment;
    this.tvProtocol = tvProtocol;
    this.tvPrivacy = tvPrivacy;
  }
}
