/*
 * Binds the fragment_mine_new layout, whose single named view is the ListView lvMineItems, and
 * gives static ways to inflate the layout or bind an existing root. Overloads lacking a component
 * supply DataBindingUtil's default one. The others hand R.layout.fragment_mine_new to
 * ViewDataBinding, which builds the concrete binding and passes the list through the protected
 * constructor.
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

public abstract class FragmentMineNewBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvMineItems;

  /**
   * lvMineItems is stored as passed, so it refers to the list inside this binding's inflated tree.
   */
  protected FragmentMineNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvMineItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvMineItems = lvMineItems;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<FragmentMineNewBinding>inflateInternal(inflater, R.layout.fragment_mine_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMineNewBinding>inflateInternal(inflater, R.layout.fragment_mine_new, null, false, bindingComponent);
  }

  public static FragmentMineNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view should be the root of a fragment_mine_new layout.
    return (FragmentMineNewBinding)bind(bindingComponent, view, R.layout.fragment_mine_new);
  }
}
