package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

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

  @NonNull
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MessageCenterBinding bind(@NonNull View view) {
    return (MessageCenterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_message_center);
  }
}
