/*
 * Exposes the LinearLayout and TextView of the header_operate_object layout as final fields of an
 * abstract binding. Every inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.header_operate_object. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The object returned is the concrete binding the library
 * creates for that layout.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class HeaderOperateObjectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout operateLayout;

  @NonNull
  public final TextView operateText;

  /**
   * Called by the concrete subclass with the views it found; the fields never change afterwards.
   */
  protected HeaderOperateObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout operateLayout, TextView operateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operateLayout = operateLayout;
    this.operateText = operateText;
  }

  @NonNull
  public static HeaderOperateObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderOperateObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<HeaderOperateObjectBinding>inflateInternal(inflater, R.layout.header_operate_object, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HeaderOperateObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderOperateObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the layout's root gets no layout parameters from a parent.
    return ViewDataBinding.<HeaderOperateObjectBinding>inflateInternal(inflater, R.layout.header_operate_object, null, false, bindingComponent);
  }

  public static HeaderOperateObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderOperateObjectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated header_operate_object layout; the cast relies on
    // the library returning that layout's binding.
    return (HeaderOperateObjectBinding)bind(bindingComponent, view, R.layout.header_operate_object);
  }
}
