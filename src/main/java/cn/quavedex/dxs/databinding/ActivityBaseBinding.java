package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_base_binding that its screen reads; TitleLoadingContainerBinding fills them.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final cn.quavedex.dxs.view.CommonLoadingView loadingView;

  @NonNull
  public final cn.quavedex.dxs.view.TitleBar titleBar;

  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout container
      , android.widget.ImageView image
      , cn.quavedex.dxs.view.CommonLoadingView loadingView
      , cn.quavedex.dxs.view.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
  }
}
