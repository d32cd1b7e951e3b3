package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of item_operate_object_list that its screen reads; ItemOperateObjectListBinding fills them.
 */
public abstract class ObjectProgressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView showTabButton;

  @NonNull
  public final android.widget.TextView hideTabButton;

  @NonNull
  public final android.widget.TextView diffValueText;

  @NonNull
  public final cn.quavedex.dxs.view.CompareTableView compareTable;

  @NonNull
  public final android.widget.TextView targetRateText;

  @NonNull
  public final android.widget.TextView diffTitleText;

  @NonNull
  public final android.widget.ProgressBar targetProgress;

  @NonNull
  public final android.widget.TextView revenueTargetText;

  @NonNull
  public final android.widget.TextView receiveTotalText;

  @NonNull
  public final android.widget.TextView objectNameText;

  protected ObjectProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView showTabButton
      , android.widget.TextView hideTabButton
      , android.widget.TextView diffValueText
      , cn.quavedex.dxs.view.CompareTableView compareTable
      , android.widget.TextView targetRateText
      , android.widget.TextView diffTitleText
      , android.widget.ProgressBar targetProgress
      , android.widget.TextView revenueTargetText
      , android.widget.TextView receiveTotalText
      , android.widget.TextView objectNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showTabButton = showTabButton;
    this.hideTabButton = hideTabButton;
    this.diffValueText = diffValueText;
    this.compareTable = compareTable;
    this.targetRateText = targetRateText;
    this.diffTitleText = diffTitleText;
    this.targetProgress = targetProgress;
    this.revenueTargetText = revenueTargetText;
    this.receiveTotalText = receiveTotalText;
    this.objectNameText = objectNameText;
  }
}
