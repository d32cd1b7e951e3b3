/*
 * Exposes the views of the dialog_verification_code layout as public final fields: an input row
 * with its EditText, close, clear and refresh icons, a progress bar and a hint text. Static
 * inflate and bind overloads obtain a binding for that layout. Those without a component argument
 * pass DataBindingUtil's default component to their siblings. The siblings call ViewDataBinding
 * with R.layout.dialog_verification_code to build the concrete subclass, and that subclass
 * supplies the views to the protected constructor.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class DialogVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVerifyClose;

  @NonNull
  public final RelativeLayout layoutVerifyInput;

  @NonNull
  public final ImageView ivVerifyClear;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivVerifyRefresh;

  @NonNull
  public final ProgressBar pbVerifyLoading;

  @NonNull
  public final TextView tvVerifyHint;

  /**
   * Parameter order must match the order in which the concrete binding passes the views; swapping
   * two ImageView arguments would compile but bind the wrong icons.
   */
  protected DialogVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVerifyClose, RelativeLayout layoutVerifyInput,
      ImageView ivVerifyClear, EditText etVerifyCode, ImageView ivVerifyRefresh,
      ProgressBar pbVerifyLoading, TextView tvVerifyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVerifyClose = ivVerifyClose;
    this.layoutVerifyInput = layoutVerifyInput;
    this.ivVerifyClear = ivVerifyClear;
    this.etVerifyCode = etVerifyCode;
    this.ivVerifyRefresh = ivVerifyRefresh;
    this.pbVerifyLoading = pbVerifyLoading;
    this.tvVerifyHint = tvVerifyHint;
  }

  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogVerificationCodeBinding>inflateInternal(inflater, R.layout.dialog_verification_code, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and a false attach flag yield a detached root view.
    return ViewDataBinding.<DialogVerificationCodeBinding>inflateInternal(inflater, R.layout.dialog_verification_code, null, false, bindingComponent);
  }

  public static DialogVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects view to be the root of a dialog_verification_code layout.
    return (DialogVerificationCodeBinding)bind(bindingComponent, view, R.layout.dialog_verification_code);
  }
}
