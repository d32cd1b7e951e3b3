/*
 * Abstract binding for R.layout.fragment_function_new that exposes the layout's single ListView
 * and supplies factories for instances. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bindView overload ends in bind, always with that layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms. A concrete subclass hands the list view to the protected constructor.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.quavedex.dxs.R;

public abstract class FragmentFunctionNewBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  protected FragmentFunctionNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    // The local field count goes to ViewDataBinding unchanged; FragmentFunctionNewBindingImpl
    // passes 0, as it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static FragmentFunctionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFunctionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends the inflated view its layout params even when attachToRoot is false.
    return (FragmentFunctionNewBinding)ViewDataBinding.<FragmentFunctionNewBinding>inflateInternal(inflater, R.layout.fragment_function_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFunctionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFunctionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view gets no layout params derived from a parent.
    return (FragmentFunctionNewBinding)ViewDataBinding.<FragmentFunctionNewBinding>inflateInternal(inflater, R.layout.fragment_function_new, null, false, component);
  }

  public static FragmentFunctionNewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFunctionNewBinding bindView(@NonNull View view, @Nullable Object component) {
    return (FragmentFunctionNewBinding)bind(component, view, R.layout.fragment_function_new);
  }
}
