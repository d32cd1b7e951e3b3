/*
 * Wraps the header_dishes_detail_list layout, whose only referenced view is a title text view, and
 * provides static factories to inflate that layout or bind to an already inflated view. Overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated variants. Those pass R.layout.header_dishes_detail_list to ViewDataBinding's
 * inflateInternal or bind.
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

public abstract class HeaderDishesDetailListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  protected HeaderDishesDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView) {
    // The component, root and field count are passed unchanged to ViewDataBinding before the title
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static HeaderDishesDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the returned view is already added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDishesDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderDishesDetailListBinding>inflateInternal(inflater, R.layout.header_dishes_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDishesDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated two-argument overload
    // and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderDishesDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderDishesDetailListBinding>inflateInternal(inflater, R.layout.header_dishes_detail_list, null, false, component);
  }

  public static HeaderDishesDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDishesDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from header_dishes_detail_list.
    return (HeaderDishesDetailListBinding)bind(component, view, R.layout.header_dishes_detail_list);
  }
}
