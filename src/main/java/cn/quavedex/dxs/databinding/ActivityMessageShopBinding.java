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
 * The views of activity_message_shop that its screen reads; ActivityMessageShopBindingImpl fills them.
 */
public abstract class ActivityMessageShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView listView;

  @NonNull
  public final android.widget.LinearLayout leftLayout;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final android.widget.LinearLayout rightLayout;

  protected ActivityMessageShopBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ListView listView
      , android.widget.LinearLayout leftLayout
      , android.widget.TextView confirmButton
      , android.widget.LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.leftLayout = leftLayout;
    this.confirmButton = confirmButton;
    this.rightLayout = rightLayout;
  }

  @NonNull
  public static ActivityMessageShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMessageShopBinding>inflateInternal(inflater, R.layout.activity_message_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageShopBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityMessageShopBinding>inflateInternal(inflater, R.layout.activity_message_shop, null, false, DataBindingUtil.getDefaultComponent());
  }
}
