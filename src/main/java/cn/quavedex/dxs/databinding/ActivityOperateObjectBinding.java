package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_operate_object that its screen reads; ActivityOperateObjectBindingImpl fills them.
 */
public abstract class ActivityOperateObjectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView lvOperate;

  @NonNull
  public final android.widget.TextView tvNotify;

  @NonNull
  public final android.widget.LinearLayout notify;

  @NonNull
  public final android.widget.TextView tvShareReport;

  protected ActivityOperateObjectBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ListView lvOperate
      , android.widget.TextView tvNotify
      , android.widget.LinearLayout notify
      , android.widget.TextView tvShareReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvOperate = lvOperate;
    this.tvNotify = tvNotify;
    this.notify = notify;
    this.tvShareReport = tvShareReport;
  }
}
