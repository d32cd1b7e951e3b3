package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of item_operate_share_list that its screen reads; ItemOperateShareListBinding fills them.
 */
public abstract class ShareReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAverage;

  @NonNull
  public final android.widget.TextView tvDiffLabel;

  @NonNull
  public final android.widget.TextView tvDifference;

  @NonNull
  public final android.widget.TextView tvFinished;

  @NonNull
  public final android.widget.TextView tvRate;

  @NonNull
  public final android.widget.TextView tvReportIndex;

  @NonNull
  public final android.widget.TextView tvReportName;

  @NonNull
  public final android.widget.TextView tvShouldFinished;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.TextView tvTimeLevel;

  protected ShareReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvAverage
      , android.widget.TextView tvDiffLabel
      , android.widget.TextView tvDifference
      , android.widget.TextView tvFinished
      , android.widget.TextView tvRate
      , android.widget.TextView tvReportIndex
      , android.widget.TextView tvReportName
      , android.widget.TextView tvShouldFinished
      , android.widget.TextView tvTarget
      , android.widget.TextView tvTimeLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAverage = tvAverage;
    this.tvDiffLabel = tvDiffLabel;
    this.tvDifference = tvDifference;
    this.tvFinished = tvFinished;
    this.tvRate = tvRate;
    this.tvReportIndex = tvReportIndex;
    this.tvReportName = tvReportName;
    this.tvShouldFinished = tvShouldFinished;
    this.tvTarget = tvTarget;
    this.tvTimeLevel = tvTimeLevel;
  }
}
