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
 * The views of activity_apply_pt_info that its screen reads; ApplyPtInfoBindingImpl fills them.
 */
public abstract class ApplyPtInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvApplyPtInfoPositionNum;

  @NonNull
  public final android.widget.EditText etApplyPtInfoNum;

  @NonNull
  public final android.widget.TextView tvApplyPtInfoSubmit;

  @NonNull
  public final android.widget.TextView tvApplyPtInfoHotelName;

  protected ApplyPtInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvApplyPtInfoPositionNum
      , android.widget.EditText etApplyPtInfoNum
      , android.widget.TextView tvApplyPtInfoSubmit
      , android.widget.TextView tvApplyPtInfoHotelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvApplyPtInfoPositionNum = tvApplyPtInfoPositionNum;
    this.etApplyPtInfoNum = etApplyPtInfoNum;
    this.tvApplyPtInfoSubmit = tvApplyPtInfoSubmit;
    this.tvApplyPtInfoHotelName = tvApplyPtInfoHotelName;
  }

  @NonNull
  public static ApplyPtInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ApplyPtInfoBinding>inflateInternal(inflater, R.layout.activity_apply_pt_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplyPtInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ApplyPtInfoBinding>inflateInternal(inflater, R.layout.activity_apply_pt_info, null, false, DataBindingUtil.getDefaultComponent());
  }
}
