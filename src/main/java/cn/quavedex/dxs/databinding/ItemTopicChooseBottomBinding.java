/*
 * Supplies the binding type for the item_topic_choose_bottom layout, which exposes no view fields.
 * It serves only to inflate that layout or attach a binding to an existing root. Overloads without
 * a component use DataBindingUtil's default one, and the others give
 * R.layout.item_topic_choose_bottom to ViewDataBinding, which builds the concrete binding.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

public abstract class ItemTopicChooseBottomBinding extends ViewDataBinding {
  /**
   * Nothing to store beyond what ViewDataBinding keeps, so the arguments pass straight through.
   */
  protected ItemTopicChooseBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTopicChooseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopicChooseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemTopicChooseBottomBinding>inflateInternal(inflater, R.layout.item_topic_choose_bottom, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTopicChooseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopicChooseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the returned root is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<ItemTopicChooseBottomBinding>inflateInternal(inflater, R.layout.item_topic_choose_bottom, null, false, bindingComponent);
  }

  public static ItemTopicChooseBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicChooseBottomBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects view to be the root of an item_topic_choose_bottom layout.
    return (ItemTopicChooseBottomBinding)bind(bindingComponent, view, R.layout.item_topic_choose_bottom);
  }
}
