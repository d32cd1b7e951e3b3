/*
 * Binds the dialog_diagnosis_state layout and exposes its title and text views as final fields.
 * Callers either inflate the layout through an inflate overload or wrap an existing root view with
 * bind. The overloads without a component argument use DataBindingUtil's default component and
 * delegate to the deprecated variants. Every path therefore ends in one of two ViewDataBinding
 * helpers keyed by the same layout id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class DialogDiagnosisStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final TextView stateText;

  /**
   * stateTitle and stateText are the views taken from the inflated layout and are kept for the
   * life of the binding.
   */
  protected DialogDiagnosisStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stateTitle, TextView stateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateTitle = stateTitle;
    this.stateText = stateText;
  }

  @NonNull
  public static DialogDiagnosisStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here and passes the component, null included, unchanged
   * to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static DialogDiagnosisStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_diagnosis_state, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDiagnosisStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDiagnosisStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_diagnosis_state, null, false, component);
  }

  /**
   * The view passed in should be the root view inflated from dialog_diagnosis_state, because the
   * base bind is asked for the binding of that layout id.
   */
  public static DialogDiagnosisStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDiagnosisStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDiagnosisStateBinding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_diagnosis_state);
  }
}
