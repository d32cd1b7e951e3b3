package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_dishes_speed_top that its screen reads; RankingListBindingImpl fills them.
 */
public abstract class DishesSpeedTopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.ListView fallListView;

  @NonNull
  public final android.widget.ListView riseListView;

  @NonNull
  public final cn.quavedex.dxs.view.refresh.MyRefreshLayout refreshLayout;

  protected DishesSpeedTopBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout rootLayout
      , android.widget.ListView fallListView
      , android.widget.ListView riseListView
      , cn.quavedex.dxs.view.refresh.MyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fallListView = fallListView;
    this.riseListView = riseListView;
    this.refreshLayout = refreshLayout;
  }
}
