/*
 * Wraps the fragment_case layout resource, holding its ListView and MyRefreshLayout as non-null
 * fields. Callers use inflate to create the tree from the layout, or bind to attach to one already
 * inflated. The component-free overloads look up DataBindingUtil's default component and forward
 * it to the deprecated overloads. Those overloads pass the fragment_case id on to ViewDataBinding.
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

import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

public abstract class CaseFragmentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ListView listView;
  @NonNull
  public final MyRefreshLayout refreshLayout;

  /**
   * Keeps the two views located in the inflated tree. Their types differ, so a mismatched argument
   * order would not compile.
   */
  protected CaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, MyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * root may be null. When it is non-null and attachToRoot is false, root is used only to create
   * layout params for the returned view.
   */
  @NonNull
  public static CaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CaseFragmentBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.fragment_case, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false, through the default component.
   */
  @NonNull
  public static CaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CaseFragmentBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.fragment_case, null, false, component);
  }

  /**
   * Attaches to an existing fragment_case tree using the default component, which may be null.
   */
  public static CaseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CaseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from ViewDataBinding, and the fragment_case id passed with it is what
    // makes that cast match.
    return (CaseFragmentBinding)bind(component, view, cn.quavedex.dxs.R.layout.fragment_case);
  }
}
