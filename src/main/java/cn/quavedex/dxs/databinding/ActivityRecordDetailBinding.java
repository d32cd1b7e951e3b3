package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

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
}
