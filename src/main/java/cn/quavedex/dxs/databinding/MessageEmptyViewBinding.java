/*
 * Wraps the view_message_empty layout resource and exposes its single LinearLayout as a non-null
 * field. inflate creates the tree from the layout, and bind attaches to one already inflated. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * Object-typed overloads. Those overloads then call ViewDataBinding with the view_message_empty
 * id.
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

public abstract class MessageEmptyViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Stores the one LinearLayout located in the inflated tree. The base class keeps the root, the
   * component and the count of local fields.
   */
  protected MessageEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }

  /**
   * With attachToRoot true, the tree is added to root. Otherwise root, when non-null, only
   * supplies layout params.
   */
  @NonNull
  public static MessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageEmptyViewBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_message_empty, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree. Its root has no layout params from a parent until the caller adds it
   * somewhere.
   */
  @NonNull
  public static MessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MessageEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageEmptyViewBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_message_empty, null, false, component);
  }

  /**
   * Uses the default component, null if DataBindingUtil was never given one.
   */
  public static MessageEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MessageEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding. Casting it here is correct only because the
    // view_message_empty id selects this binding type.
    return (MessageEmptyViewBinding)bind(component, view, cn.quavedex.dxs.R.layout.view_message_empty);
  }
}
