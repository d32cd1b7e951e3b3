/*
 * Binds the view_toast_home layout, whose one named view is the TextView tvToastMessage, and
 * provides static inflate and bind entry points. Calls without a component get DataBindingUtil's
 * default component. The component variants give R.layout.view_toast_home to ViewDataBinding,
 * which builds the concrete binding and passes the text view to the protected constructor.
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

public abstract class ViewToastHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvToastMessage;

  /**
   * tvToastMessage is kept as passed, pointing into this binding's inflated tree.
   */
  protected ViewToastHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvToastMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToastMessage = tvToastMessage;
  }

  @NonNull
  public static ViewToastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewToastHomeBinding>inflateInternal(inflater, R.layout.view_toast_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewToastHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToastHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ViewToastHomeBinding>inflateInternal(inflater, R.layout.view_toast_home, null, false, bindingComponent);
  }

  public static ViewToastHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToastHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects view to be the root of a view_toast_home layout.
    return (ViewToastHomeBinding)bind(bindingComponent, view, R.layout.view_toast_home);
  }
}
