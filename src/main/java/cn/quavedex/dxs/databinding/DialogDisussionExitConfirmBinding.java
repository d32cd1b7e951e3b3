/*
 * Holds typed references to the four text views of the dialog_disussion_exit_confirm layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. The inflate and bind overloads without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call ViewDataBinding's
 * inflateInternal or bind with R.layout.dialog_disussion_exit_confirm. The class is abstract, so
 * instances come from a subclass that passes the located views through the protected constructor.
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

import cn.quavedex.dxs.R;

public abstract class DialogDisussionExitConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order is cancel, confirm, message, title. All four are TextView, so a caller that
   * swaps two of them still compiles and wires the wrong view to the field.
   */
  protected DialogDisussionExitConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelView, TextView confirmView, TextView messageView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @NonNull
  public static DialogDisussionExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot with a non-null root adds the inflated view to that root. With
    // false, root only supplies layout parameters for the inflated root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDisussionExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisussionExitConfirmBinding>inflateInternal(inflater, R.layout.dialog_disussion_exit_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisussionExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDisussionExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view. The root element's layout_
    // attributes are ignored because there is no parent to build layout parameters from.
    return ViewDataBinding.<DialogDisussionExitConfirmBinding>inflateInternal(inflater, R.layout.dialog_disussion_exit_confirm, null, false, component);
  }

  public static DialogDisussionExitConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDisussionExitConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the library bind call is cast to this type, which assumes the view was
    // inflated from dialog_disussion_exit_confirm.
    return (DialogDisussionExitConfirmBinding)bind(component, view, R.layout.dialog_disussion_exit_confirm);
  }
}
