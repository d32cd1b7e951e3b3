/*
 * Holds the views of the dialog_diagnosis layout as public final fields and offers static ways to
 * get a binding for that layout. Each inflate and bind overload without a component argument
 * forwards to its sibling with DataBindingUtil's default component. The component overloads call
 * ViewDataBinding with R.layout.dialog_diagnosis, which builds the concrete binding and fills
 * these fields through the protected constructor.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class DialogDiagnosisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textCancel;

  /**
   * Called by the concrete binding with views already found in the inflated tree; the local field
   * count is passed to ViewDataBinding unchanged.
   */
  protected DialogDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, LinearLayout layoutContent,
      RelativeLayout layoutRoot, TextView textTitle, TextView textMessage, TextView textConfirm,
      TextView textCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.textTitle = textTitle;
    this.textMessage = textMessage;
    this.textConfirm = textConfirm;
    this.textCancel = textCancel;
  }

  @NonNull
  public static DialogDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogDiagnosisBinding>inflateInternal(inflater, R.layout.dialog_diagnosis, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the new root view is left unattached and without parent
    // layout parameters.
    return ViewDataBinding.<DialogDiagnosisBinding>inflateInternal(inflater, R.layout.dialog_diagnosis, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_diagnosis layout for the lookup by layout id
   * to yield this type.
   */
  public static DialogDiagnosisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDiagnosisBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogDiagnosisBinding)bind(bindingComponent, view, R.layout.dialog_diagnosis);
  }
}
