/*
 * Holds the title and action text views of the dialog_webview_longclick layout and offers static
 * inflate and bind factories for it. Every factory ends in one of two ViewDataBinding helpers
 * called with this layout id. The forms without a component argument pick up DataBindingUtil's
 * default component before delegating to their deprecated counterparts, which let callers pass a
 * component of their own.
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

public abstract class DialogWebviewLongclickBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView actionView;

  /**
   * titleView and actionView are the views taken from the layout when the binding is created. Both
   * fields are final and never reassigned.
   */
  protected DialogWebviewLongclickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionView = actionView;
  }

  @NonNull
  public static DialogWebviewLongclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; it is handed to inflateInternal unchanged, along with root and
   * attachToRoot.
   */
  @Deprecated
  @NonNull
  public static DialogWebviewLongclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_webview_longclick, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebviewLongclickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds an unparented view tree: root is null and attachToRoot is false, so the caller decides
   * where the returned getRoot() goes.
   */
  @Deprecated
  @NonNull
  public static DialogWebviewLongclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_webview_longclick, null, false, component);
  }

  public static DialogWebviewLongclickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root inflated from dialog_webview_longclick, since the base bind is asked
   * for the binding of that layout id.
   */
  @Deprecated
  public static DialogWebviewLongclickBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWebviewLongclickBinding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_webview_longclick);
  }
}
