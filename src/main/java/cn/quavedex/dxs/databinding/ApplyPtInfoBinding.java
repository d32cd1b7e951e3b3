package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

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
}
