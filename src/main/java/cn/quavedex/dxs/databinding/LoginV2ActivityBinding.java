package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_login_v2 that its screen reads; LoginV2BindingImpl fills them.
 */
public abstract class LoginV2ActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSmsCode;

  protected LoginV2ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText etSmsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSmsCode = etSmsCode;
  }
}
