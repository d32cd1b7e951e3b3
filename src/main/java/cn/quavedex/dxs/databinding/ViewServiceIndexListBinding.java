/*
 * Abstract binding for R.layout.view_service_index_list that exposes a SelfListView, a
 * LinearLayout, a plain View and a TextView as final fields. The static inflate overloads go
 * through ViewDataBinding.inflateInternal and the bindView overloads go through bind, each with
 * that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. The protected constructor
 * stores each view exactly as a subclass passes it.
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
import cn.quavedex.dxs.view.SelfListView;

public abstract class ViewServiceIndexListBinding extends ViewDataBinding {
  /**
   * Typed as SelfListView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final SelfListView listView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  protected ViewServiceIndexListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelfListView listView, LinearLayout headerLayout, View divider, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  @NonNull
  public static ViewServiceIndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewServiceIndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, lends layout params to the inflated view regardless of attachToRoot.
    return (ViewServiceIndexListBinding)ViewDataBinding.<ViewServiceIndexListBinding>inflateInternal(inflater, R.layout.view_service_index_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewServiceIndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewServiceIndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the inflated root gets no parent-derived layout params.
    return (ViewServiceIndexListBinding)ViewDataBinding.<ViewServiceIndexListBinding>inflateInternal(inflater, R.layout.view_service_index_list, null, false, component);
  }

  public static ViewServiceIndexListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewServiceIndexListBinding bindView(@NonNull View view, @Nullable Object component) {
    // view must come from view_service_index_list; the result of bind is cast to this type.
    return (ViewServiceIndexListBinding)bind(component, view, R.layout.view_service_index_list);
  }
}
