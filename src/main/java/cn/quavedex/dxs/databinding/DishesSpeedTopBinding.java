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

  @NonNull
  public static DishesSpeedTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DishesSpeedTopBinding>inflateInternal(inflater, R.layout.activity_dishes_speed_top, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DishesSpeedTopBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DishesSpeedTopBinding>inflateInternal(inflater, R.layout.activity_dishes_speed_top, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DishesSpeedTopBinding bind(@NonNull View view) {
    return (DishesSpeedTopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_dishes_speed_top);
  }
}
