/*
 * Gives typed access to the two linear layouts of list_view_load_error, errorLayout and
 * retryLayout. Instances are created by inflating that layout or by binding a view already built
 * from it. The factories without a component argument pass DataBindingUtil.getDefaultComponent()
 * to deprecated overloads, which delegate to ViewDataBinding and cast the outcome. Any behaviour
 * is attached by callers directly on the two fields.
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

import cn.quavedex.dxs.R;

public abstract class ListViewLoadErrorBinding extends ViewDataBinding {
  /**
   * Both view arguments are LinearLayouts, so swapping them compiles but makes errorLayout and
   * retryLayout point at each other's views.
   */
  protected ListViewLoadErrorBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout errorLayout, LinearLayout retryLayout) {
    super(bindingComponent, root, localFieldCount);
    this.errorLayout = errorLayout;
    this.retryLayout = retryLayout;
  }

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public static ListViewLoadErrorBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass attachToParent false when the caller adds the root to parent later. LayoutInflater then
    // only borrows parent for layout parameters.
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListViewLoadErrorBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ListViewLoadErrorBinding) ViewDataBinding.<ListViewLoadErrorBinding>inflateInternal(inflater, R.layout.list_view_load_error, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ListViewLoadErrorBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListViewLoadErrorBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ListViewLoadErrorBinding) ViewDataBinding.<ListViewLoadErrorBinding>inflateInternal(inflater, R.layout.list_view_load_error, null, false, bindingComponent);
  }

  public static ListViewLoadErrorBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListViewLoadErrorBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works on a view whose layout is list_view_load_error. The lookup is keyed on that id, and
    // the result must be this type for the cast to succeed.
    return (ListViewLoadErrorBinding)bind(bindingComponent, view, R.layout.list_view_load_error);
  }
}
