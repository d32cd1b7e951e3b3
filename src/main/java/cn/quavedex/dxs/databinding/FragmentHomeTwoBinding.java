/*
 * Holds typed references to the views of the fragment_home_two layout: a refresh container, a
 * RecyclerView and an included title bar that carries its own binding. Callers get an instance
 * either by inflating the layout through one of the static inflate overloads or by attaching to an
 * already inflated view with bindView. The overloads without a component argument delegate to the
 * deprecated ones, passing DataBindingUtil's default component. Concrete subclasses supply the
 * constructor arguments after mapping the view tree.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.HomeSmartRefreshLayout;

/**
 * Subclasses must pass the included title-bar binding and both views. The fields are final and
 * annotated non-null, so they are never reassigned after construction.
 */
public abstract class FragmentHomeTwoBinding extends ViewDataBinding {
  @NonNull
  public final ViewHomeHeadTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HomeSmartRefreshLayout refreshLayout;

  protected FragmentHomeTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHomeHeadTitleBarBinding titleBar, RecyclerView recyclerView,
      HomeSmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    // Registering the included binding ties it to this one, so this binding's pending-binding work
    // covers the title bar too.
    setContainedBinding(this.titleBar);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component so the four-argument form does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return (FragmentHomeTwoBinding)ViewDataBinding.<FragmentHomeTwoBinding>inflateInternal(inflater, R.layout.fragment_home_two, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view has no parent and no parent
    // layout parameters.
    return (FragmentHomeTwoBinding)ViewDataBinding.<FragmentHomeTwoBinding>inflateInternal(inflater, R.layout.fragment_home_two, null, false, bindingComponent);
  }

  public static FragmentHomeTwoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTwoBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets bind check that the view came from fragment_home_two before returning a
    // binding for it.
    return (FragmentHomeTwoBinding)bind(bindingComponent, view, R.layout.fragment_home_two);
  }
}
