package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_message_center that its screen reads; MessageCenterBindingImpl fills them.
 */
public abstract class MessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView lvMessageCenter;

  @NonNull
  public final cn.quavedex.dxs.view.refresh.MyRefreshLayout swipeRefreshLayout;

  protected MessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ListView lvMessageCenter
      , cn.quavedex.dxs.view.refresh.MyRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvMessageCenter = lvMessageCenter;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
