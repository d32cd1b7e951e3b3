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
 * The views of activity_record_detail that its screen reads; RecordDetailBindingImpl fills them.
 */
public abstract class ActivityRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRecordDetailShopName;

  @NonNull
  public final android.widget.TextView tvRecordDetailMoney;

  @NonNull
  public final android.widget.TextView tvRecordDetailShopType;

  @NonNull
  public final android.widget.TextView tvRecordDetailPayType;

  @NonNull
  public final android.widget.TextView tvRecordDetailBuyNumber;

  @NonNull
  public final android.widget.TextView tvRecordDetailBuyTime;

  @NonNull
  public final android.widget.TextView tvRecordDetailTranscationNumber;

  protected ActivityRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvRecordDetailShopName
      , android.widget.TextView tvRecordDetailMoney
      , android.widget.TextView tvRecordDetailShopType
      , android.widget.TextView tvRecordDetailPayType
      , android.widget.TextView tvRecordDetailBuyNumber
      , android.widget.TextView tvRecordDetailBuyTime
      , android.widget.TextView tvRecordDetailTranscationNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecordDetailShopName = tvRecordDetailShopName;
    this.tvRecordDetailMoney = tvRecordDetailMoney;
    this.tvRecordDetailShopType = tvRecordDetailShopType;
    this.tvRecordDetailPayType = tvRecordDetailPayType;
    this.tvRecordDetailBuyNumber = tvRecordDetailBuyNumber;
    this.tvRecordDetailBuyTime = tvRecordDetailBuyTime;
    this.tvRecordDetailTranscationNumber = tvRecordDetailTranscationNumber;
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityRecordDetailBinding>inflateInternal(inflater, R.layout.activity_record_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRecordDetailBinding>inflateInternal(inflater, R.layout.activity_record_detail, null, false, DataBindingUtil.getDefaultComponent());
  }
}
