/*
 * Holds the views of the view_mine_new_head layout, two ImageViews and two TextViews, in public
 * final fields set once by the constructor. Static factories build a binding: every inflate
 * overload ends in ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding.bind, both
 * with that layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The object returned is cast to this abstract type, so a binding of another class for that layout
 * throws ClassCastException.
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
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class MineNewHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  protected MineNewHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, TextView firstText, TextView secondText) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static MineNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag is passed through unchanged. When it is true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (MineNewHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_new_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineNewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineNewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the view is neither attached nor given layout params from a
    // parent. The caller must add it to a container.
    return (MineNewHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_new_head, null, false, bindingComponent);
  }

  public static MineNewHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineNewHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library choose the binding class for a view that is already inflated.
    return (MineNewHeadBinding)bind(bindingComponent, view, R.layout.view_mine_new_head);
  }
}
