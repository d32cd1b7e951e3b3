/*
 * Provides a binding for the view_unbind_head layout with its single headText view, created by
 * inflating the layout or by binding its existing root. The factories without a component argument
 * substitute DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads pass the layout id to inflateInternal or bind.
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

public abstract class ViewUnbindHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView headText;

  /**
   * headText is the only view field and is fixed when the binding is built.
   */
  protected ViewUnbindHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headText = headText;
  }

  /**
   * attachToRoot true adds the inflated view to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static ViewUnbindHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUnbindHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_unbind_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUnbindHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the returned root is detached and gets no layout parameters from a
   * parent.
   */
  @Deprecated
  @NonNull
  public static ViewUnbindHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_unbind_head, null, false, component);
  }

  public static ViewUnbindHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind returning the binding for view_unbind_head, so view should be
   * that layout's root.
   */
  @Deprecated
  public static ViewUnbindHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewUnbindHeadBinding)bind(component, view, cn.quavedex.dxs.R.layout.view_unbind_head);
  }
}
