/*
 * Wraps the dialog_cancel_account_success layout resource and exposes its two TextViews as
 * non-null fields. The static inflate methods create the tree from that layout, and bind attaches
 * to a tree already inflated from it. Each overload without a component fetches DataBindingUtil's
 * default component and calls the deprecated Object-typed overload. That overload is the only
 * place the layout id is passed to ViewDataBinding.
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

public abstract class CancelAccountSuccessBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;

  /**
   * Stores the two TextViews found in the tree. Because both parameters have the same type,
   * swapping them would compile but would point each field at the other view.
   */
  protected CancelAccountSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only given layout params
   * from it. A null root gives neither.
   */
  @NonNull
  public static CancelAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CancelAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CancelAccountSuccessBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_cancel_account_success, root, attachToRoot, component);
  }

  /**
   * Returns an unattached tree. The caller places the result of getRoot, for instance as dialog
   * content.
   */
  @NonNull
  public static CancelAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CancelAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CancelAccountSuccessBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_cancel_account_success, null, false, component);
  }

  /**
   * The default component is whatever DataBindingUtil currently holds, possibly null.
   */
  public static CancelAccountSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CancelAccountSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding returned for the dialog_cancel_account_success id. The view must
    // therefore be the root of that layout for the cast to match.
    return (CancelAccountSuccessBinding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_cancel_account_success);
  }
}
