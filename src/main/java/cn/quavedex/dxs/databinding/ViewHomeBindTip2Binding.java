/*
 * Binds the view_home_bind_tip2 layout and keeps its left and right LinearLayouts as final fields.
 * Inflate overloads create the view tree, optionally under a parent, and bind overloads wrap a
 * tree that already exists. Those without a component use DataBindingUtil's default and delegate
 * to the deprecated ones. The deprecated overloads call the base helpers with the layout id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class ViewHomeBindTip2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * leftLayout and rightLayout have the same type, so their order is checked only by position. A
   * swap would compile and exchange the two fields.
   */
  protected ViewHomeBindTip2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLayout, LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public static ViewHomeBindTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here, and component, which may be null, is passed
   * through untouched.
   */
  @Deprecated
  @NonNull
  public static ViewHomeBindTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_home_bind_tip2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() to a container itself.
   */
  @NonNull
  public static ViewHomeBindTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeBindTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_home_bind_tip2, null, false, component);
  }

  /**
   * Attaches to an existing view_home_bind_tip2 root view using the default component.
   */
  public static ViewHomeBindTip2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeBindTip2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHomeBindTip2Binding)bind(component, view, cn.quavedex.dxs.R.layout.view_home_bind_tip2);
  }
}
