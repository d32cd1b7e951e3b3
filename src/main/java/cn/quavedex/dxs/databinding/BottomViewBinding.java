/*
 * Wraps the view_bottom layout resource and exposes nine non-null fields: three ImageViews, three
 * LinearLayouts and three TextViews. Instances come from the static inflate methods, which build
 * the tree from view_bottom, or from bind, which attaches to a tree already built from it.
 * Overloads that take no component fill in DataBindingUtil's default component and delegate to the
 * deprecated Object-typed overloads. Those overloads call ViewDataBinding with the view_bottom id.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BottomViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageView1;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final LinearLayout linearLayout1;
  @NonNull
  public final LinearLayout linearLayout2;
  @NonNull
  public final LinearLayout linearLayout3;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;

  /**
   * Only called with views already located in the inflated tree. The three groups of three share a
   * type per group, so arguments must keep the same order as the fields or the wrong image, layout
   * or text view would be stored.
   */
  protected BottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, ImageView imageView3,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      TextView textView1, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * attachToRoot true adds the tree to root. false still uses root, when it is non-null, to build
   * layout params for the returned view.
   */
  @NonNull
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomViewBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_bottom, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is left detached and its top-level layout_
   * attributes get no parent to apply to.
   */
  @NonNull
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomViewBinding>inflateInternal(inflater, cn.quavedex.dxs.R.layout.view_bottom, null, false, component);
  }

  /**
   * Uses the default component, which may be null if none was ever set on DataBindingUtil.
   */
  public static BottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because the layout id passed alongside is view_bottom, which ties the
    // result to this binding type.
    return (BottomViewBinding)bind(component, view, cn.quavedex.dxs.R.layout.view_bottom);
  }
}
