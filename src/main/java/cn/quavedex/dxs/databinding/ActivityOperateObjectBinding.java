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

  @NonNull
  public static ActivityOperateObjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOperateObjectBinding>inflateInternal(inflater, R.layout.activity_operate_object, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOperateObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOperateObjectBinding>inflateInternal(inflater, R.layout.activity_operate_object, null, false, DataBindingUtil.getDefaultComponent());
  }
}
