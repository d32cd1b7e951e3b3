/*
 * Holds typed references to the left, center and right layouts of the view_entrance layout.
 * Instances come either from the static inflate overloads, which inflate the layout and map the
 * three views, or from bindView on a view inflated elsewhere. The overloads without a component
 * argument forward DataBindingUtil's default component to the deprecated variants. Subclasses pass
 * in the three views, which stay fixed for the binding's lifetime.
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
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;

public abstract class ViewEntranceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * The three layouts must be children of _root. The constructor stores them without checking.
   */
  protected ViewEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout leftLayout, LinearLayout centerLayout, RelativeLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public static ViewEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, the inflated tree is added to root. Otherwise root only provides
    // layout parameters.
    return (ViewEntranceBinding)ViewDataBinding.<ViewEntranceBinding>inflateInternal(inflater, R.layout.view_entrance, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the two-argument deprecated form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the result is a detached tree without
    // parent layout parameters.
    return (ViewEntranceBinding)ViewDataBinding.<ViewEntranceBinding>inflateInternal(inflater, R.layout.view_entrance, null, false, bindingComponent);
  }

  public static ViewEntranceBinding bindView(@NonNull View view) {
    // This uses the default component to bind an already inflated view.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEntranceBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind returns a binding only for a view inflated from view_entrance.
    return (ViewEntranceBinding)bind(bindingComponent, view, R.layout.view_entrance);
  }
}
