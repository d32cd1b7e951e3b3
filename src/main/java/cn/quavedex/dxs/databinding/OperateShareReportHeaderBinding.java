/*
 * Wraps the header_operate_share_report layout resource, keeping its two TextViews as non-null
 * fields. inflate creates a new tree from the layout, and bind attaches to one already inflated.
 * Each overload without a component supplies DataBindingUtil's default component and forwards to
 * the deprecated Object-typed overload. That overload alone passes the layout id to
 * ViewDataBinding.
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

public abstract class OperateShareReportHeaderBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;

  /**
   * Keeps the two TextViews from the tree. They share a type, so exchanging the arguments would
   * compile but swap which view each field refers to.
   */
  protected OperateShareReportHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  /**
   * attachToRoot true adds the tree to root. false leaves it detached but, with a non-null root,
   * gives it matching layout params.
   */
  @NonNull
  public static OperateShareReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OperateShareReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OperateShareReportHeaderBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.header_operate_share_report, root, attachToRoot, component);
  }

  /**
   * No parent is supplied, so the top element's layout_ attributes are not applied until the view
   * is placed in a container.
   */
  @NonNull
  public static OperateShareReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OperateShareReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OperateShareReportHeaderBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.header_operate_share_report, null, false, component);
  }

  /**
   * Wraps an existing header tree using the default component, which is null unless one was set on
   * DataBindingUtil.
   */
  public static OperateShareReportHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OperateShareReportHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding. The header_operate_share_report id it receives is
    // what makes this cast hold.
    return (OperateShareReportHeaderBinding)bind(component, view, cn.quavedex.dxs.R.layout.header_operate_share_report);
  }
}
