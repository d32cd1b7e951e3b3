/*
 * Exposes the root LinearLayout and the text view of the empty_dishes_type_list layout, and
 * supplies static factories that inflate that layout or bind to a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.empty_dishes_type_list.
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

public abstract class EmptyDishesTypeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments arrive as root layout first, then text view, opposite to the field declarations.
   * Because the two types differ, a swap fails to compile.
   */
  protected EmptyDishesTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static EmptyDishesTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyDishesTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. Otherwise
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<EmptyDishesTypeListBinding>inflateInternal(inflater, R.layout.empty_dishes_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyDishesTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyDishesTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view. The root element's layout_
    // attributes are ignored because no parent exists to build layout parameters.
    return ViewDataBinding.<EmptyDishesTypeListBinding>inflateInternal(inflater, R.layout.empty_dishes_type_list, null, false, component);
  }

  public static EmptyDishesTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyDishesTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to EmptyDishesTypeListBinding, which assumes the view was
    // inflated from empty_dishes_type_list.
    return (EmptyDishesTypeListBinding)bind(component, view, R.layout.empty_dishes_type_list);
  }
}
