/*
 * Creates bindings for the dialog_loading_v2 layout, which exposes no named views. The binding is
 * used only for its root view and the lifecycle it inherits from ViewDataBinding. Non-deprecated
 * factories supply DataBindingUtil's default component and forward to overloads that pass the
 * layout id to inflateInternal or bind.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DialogLoadingV2Binding extends ViewDataBinding {
  /**
   * No view fields are captured; only the binding component, root view and local field count reach
   * the base class.
   */
  protected DialogLoadingV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogLoadingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_loading_v2, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so nothing is attached and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static DialogLoadingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoadingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_loading_v2, null, false, component);
  }

  public static DialogLoadingV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind returning the binding for dialog_loading_v2, so the view
   * should be the root of that layout.
   */
  @Deprecated
  public static DialogLoadingV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoadingV2Binding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_loading_v2);
  }
}
