/*
 * Binds R.layout.activity_main and exposes its BottomView and the FrameLayout used as a content
 * container as final fields. Callers either inflate the layout through one of the static inflate
 * overloads or wrap an existing root with bind. Every overload without a component argument
 * supplies DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.BottomView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Arguments are positional. BottomView and FrameLayout are different types, so a swapped order
   * fails to compile.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomView bottomView, FrameLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.contentContainer = contentContainer;
  }

  /**
   * attachToRoot decides whether the new views are added to root or whether root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  /**
   * A null parent means layout_ attributes on the root element of activity_main are dropped at
   * inflation.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_main rather than creating new views.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
