/*
 * Wraps the dialog_privacy layout resource and holds its three TextViews as non-null fields. The
 * static inflate methods build the tree from the layout, and bind wraps a tree already built.
 * Overloads that take no component pass DataBindingUtil's default component to the deprecated
 * Object-typed overloads. Those overloads are the only ones that give ViewDataBinding the
 * dialog_privacy id.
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

public abstract class PrivacyDialogBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;

  /**
   * Keeps the three TextViews from the inflated tree. Because they share a type, the argument
   * order must match the fields or the views would be crossed without a compile error.
   */
  protected PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * attachToRoot true places the tree inside root. false only uses a non-null root to derive
   * layout params for the returned view.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_privacy, root, attachToRoot, component);
  }

  /**
   * Gives a tree with no parent, which the caller must add to a window or container itself.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_privacy, null, false, component);
  }

  /**
   * Uses the default component, null when DataBindingUtil holds none.
   */
  public static PrivacyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PrivacyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is correct only because the dialog_privacy id passed to the base bind selects this
    // binding type.
    return (PrivacyDialogBinding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_privacy);
  }
}
