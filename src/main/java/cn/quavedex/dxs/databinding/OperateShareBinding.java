/*
 * Wraps the activity_operate_share layout resource and holds its LinearLayout, RecyclerView and
 * ScrollView as non-null fields. The static inflate methods build the tree, and bind wraps an
 * existing one. Component-free overloads fetch DataBindingUtil's default component and call the
 * deprecated overloads that accept it as an Object. Those overloads pass the
 * activity_operate_share id to ViewDataBinding.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class OperateShareBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores the three views located in the inflated tree. Their types differ, so the compiler
   * rejects a reordered call.
   */
  protected OperateShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, RecyclerView recyclerView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  /**
   * root can be null. A non-null root with attachToRoot false only contributes layout params,
   * while true also adds the tree to it.
   */
  @NonNull
  public static OperateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OperateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OperateShareBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_operate_share, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null root with no attaching. The caller adds the result of getRoot to the
   * screen itself.
   */
  @NonNull
  public static OperateShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OperateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OperateShareBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.activity_operate_share, null, false, component);
  }

  /**
   * Suits a tree already inflated from activity_operate_share, and passes the default component,
   * which may be null.
   */
  public static OperateShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OperateShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is tied to the activity_operate_share id given to the base bind, so the view must
    // come from that layout.
    return (OperateShareBinding)bind(component, view, cn.quavedex.dxs.R.layout.activity_operate_share);
  }
}
