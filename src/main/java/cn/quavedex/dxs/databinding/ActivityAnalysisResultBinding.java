package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_analysis_result that its screen reads; RankingListBinding fills them.
 */
public abstract class ActivityAnalysisResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView lvRanking;

  @NonNull
  public final cn.quavedex.dxs.view.refresh.MyRefreshLayout refreshLayout;

  protected ActivityAnalysisResultBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ListView lvRanking
      , cn.quavedex.dxs.view.refresh.MyRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvRanking = lvRanking;
    this.refreshLayout = refreshLayout;
  }
}
