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

  @NonNull
  public static ActivityAnalysisResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAnalysisResultBinding>inflateInternal(inflater, R.layout.activity_analysis_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnalysisResultBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAnalysisResultBinding>inflateInternal(inflater, R.layout.activity_analysis_result, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAnalysisResultBinding bind(@NonNull View view) {
    return (ActivityAnalysisResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_analysis_result);
  }
}
