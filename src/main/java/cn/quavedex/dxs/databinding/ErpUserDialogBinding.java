/*
 * Binds the dialog_erp_user layout to typed fields for its avatar image, two linear layouts and
 * name text. Static factories either inflate the layout or bind a view already built from it. The
 * non-deprecated factories supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call into ViewDataBinding and cast the result. The binding holds no data
 * of its own, so a caller uses the fields to fill in the avatar and name.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ErpUserDialogBinding extends ViewDataBinding {
  /**
   * userLayout and actionLayout share the LinearLayout type, so their argument order decides which
   * view each field refers to.
   */
  protected ErpUserDialogBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView avatarImage, LinearLayout userLayout, LinearLayout actionLayout,
      TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.userLayout = userLayout;
    this.actionLayout = actionLayout;
    this.nameText = nameText;
  }

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public static ErpUserDialogBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErpUserDialogBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Uses the same layout id as the parentless overload and bindLayout. Changing one without the
    // others would make them build different bindings.
    return (ErpUserDialogBinding) ViewDataBinding.<ErpUserDialogBinding>inflateInternal(inflater, R.layout.dialog_erp_user, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ErpUserDialogBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErpUserDialogBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ErpUserDialogBinding) ViewDataBinding.<ErpUserDialogBinding>inflateInternal(inflater, R.layout.dialog_erp_user, null, false, bindingComponent);
  }

  public static ErpUserDialogBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErpUserDialogBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects a view inflated from dialog_erp_user, because the library resolves the binding from
    // that layout id.
    return (ErpUserDialogBinding)bind(bindingComponent, view, R.layout.dialog_erp_user);
  }
}
