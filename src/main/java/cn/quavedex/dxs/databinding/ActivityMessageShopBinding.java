package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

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
}
