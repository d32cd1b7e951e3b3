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

  @NonNull
  public static LoginV2ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LoginV2ActivityBinding>inflateInternal(inflater, R.layout.activity_login_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginV2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LoginV2ActivityBinding>inflateInternal(inflater, R.layout.activity_login_v2, null, false, DataBindingUtil.getDefaultComponent());
  }
}
