package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_buy_sms that its screen reads; SelectShopSmsBinding fills them.
 */
public abstract class ActivityBuySmsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView smsListView;

  @NonNull
  public final android.widget.ImageView shopTypeIcon;

  @NonNull
  public final android.widget.TextView shopNameText;

  @NonNull
  public final android.widget.TextView shopAddressText;

  @NonNull
  public final android.widget.ImageView agreementCheck;

  @NonNull
  public final android.widget.TextView totalPriceText;

  @NonNull
  public final android.widget.TextView usedText;

  @NonNull
  public final android.widget.LinearLayout shopInfoLayout;

  @NonNull
  public final android.widget.TextView quotaText;

  @NonNull
  public final android.widget.TextView payButton;

  @NonNull
  public final android.widget.TextView changeShopButton;

  @NonNull
  public final android.widget.TextView agreementText;

  protected ActivityBuySmsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ListView smsListView
      , android.widget.ImageView shopTypeIcon
      , android.widget.TextView shopNameText
      , android.widget.TextView shopAddressText
      , android.widget.ImageView agreementCheck
      , android.widget.TextView totalPriceText
      , android.widget.TextView usedText
      , android.widget.LinearLayout shopInfoLayout
      , android.widget.TextView quotaText
      , android.widget.TextView payButton
      , android.widget.TextView changeShopButton
      , android.widget.TextView agreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smsListView = smsListView;
    this.shopTypeIcon = shopTypeIcon;
    this.shopNameText = shopNameText;
    this.shopAddressText = shopAddressText;
    this.agreementCheck = agreementCheck;
    this.totalPriceText = totalPriceText;
    this.usedText = usedText;
    this.shopInfoLayout = shopInfoLayout;
    this.quotaText = quotaText;
    this.payButton = payButton;
    this.changeShopButton = changeShopButton;
    this.agreementText = agreementText;
  }
}
