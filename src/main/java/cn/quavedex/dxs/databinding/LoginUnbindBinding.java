/*
 * Exposes the twelve views of activity_login_unbind as final public fields: a CodeTextView, three
 * EditText inputs with matching ImageViews, a KeyboardLayout, a LinearLayout, a ScrollView and two
 * TextViews. A subclass collects the views and passes them to the protected constructor. Callers
 * obtain an instance through the static inflate or bind helpers, which pass the layout id to
 * ViewDataBinding and cast the result. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variant.
 */
package cn.quavedex.dxs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.CodeTextView;
import cn.quavedex.dxs.view.KeyboardLayout;

public abstract class LoginUnbindBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final CodeTextView ctvVerifyCode;
  /**
   * The three EditText fields (password, user name, verify code) each have an ImageView field
   * named after the same input.
   */
  @NonNull
  public final EditText etLoginUnbindPassword;
  @NonNull
  public final EditText etLoginUnbindUserName;
  @NonNull
  public final EditText etLoginUnbindVerifyCode;
  @NonNull
  public final ImageView ivLoginUnbindPasswordClean;
  @NonNull
  public final ImageView ivLoginUnbindUserNameClean;
  @NonNull
  public final ImageView ivLoginUnbindVerifyCodeClean;
  @NonNull
  public final KeyboardLayout keyboardLayout;
  @NonNull
  public final LinearLayout llLoginUnbindUserName;
  @NonNull
  public final ScrollView svLoginUnbind;
  @NonNull
  public final TextView tvLoginUnbindLogin;
  @NonNull
  public final TextView tvHotelEntity;

  /**
   * Parameter order groups the views by type: CodeTextView, the EditTexts, the ImageViews, then
   * the layouts and TextViews. Subclasses must match this order exactly, because swapping two
   * arguments of the same type still compiles but gives each field the wrong view.
   */
  protected LoginUnbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CodeTextView ctvVerifyCode, EditText etLoginUnbindPassword, EditText etLoginUnbindUserName,
      EditText etLoginUnbindVerifyCode, ImageView ivLoginUnbindPasswordClean, ImageView ivLoginUnbindUserNameClean, ImageView ivLoginUnbindVerifyCodeClean,
      KeyboardLayout keyboardLayout, LinearLayout llLoginUnbindUserName, ScrollView svLoginUnbind,
      TextView tvLoginUnbindLogin, TextView tvHotelEntity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvVerifyCode = ctvVerifyCode;
    this.etLoginUnbindPassword = etLoginUnbindPassword;
    this.etLoginUnbindUserName = etLoginUnbindUserName;
    this.etLoginUnbindVerifyCode = etLoginUnbindVerifyCode;
    this.ivLoginUnbindPasswordClean = ivLoginUnbindPasswordClean;
    this.ivLoginUnbindUserNameClean = ivLoginUnbindUserNameClean;
    this.ivLoginUnbindVerifyCodeClean = ivLoginUnbindVerifyCodeClean;
    this.keyboardLayout = keyboardLayout;
    this.llLoginUnbindUserName = llLoginUnbindUserName;
    this.svLoginUnbind = svLoginUnbind;
    this.tvLoginUnbindLogin = tvLoginUnbindLogin;
    this.tvHotelEntity = tvHotelEntity;
  }

  /**
   * With attachToRoot true the inflated root is added to the parent; with false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLoginUnbind(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed straight to the library; the overload above exists to supply the
   * default one.
   */
  @Deprecated
  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (LoginUnbindBinding)android.databinding.ViewDataBinding.<LoginUnbindBinding>inflateInternal(inflater, R.layout.activity_login_unbind, root, attachToRoot, bindingComponent);
  }

  /**
   * Without a parent the root's layout_* attributes are not resolved, and the caller must attach
   * the returned root view itself.
   */
  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater) {
    return inflateLoginUnbind(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginUnbindBinding inflateLoginUnbind(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LoginUnbindBinding)android.databinding.ViewDataBinding.<LoginUnbindBinding>inflateInternal(inflater, R.layout.activity_login_unbind, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_login_unbind instead of creating new views.
   */
  public static LoginUnbindBinding bindLoginUnbind(@NonNull View view) {
    return bindLoginUnbind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginUnbindBinding bindLoginUnbind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LoginUnbindBinding)android.databinding.ViewDataBinding.<LoginUnbindBinding>bind(bindingComponent, view, R.layout.activity_login_unbind);
  }
}
