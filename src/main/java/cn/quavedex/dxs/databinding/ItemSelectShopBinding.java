package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of item_select_shop that its screen reads; ItemSelectShopBinding2 fills them.
 */
public abstract class ItemSelectShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivItemSelectChainShopTypeTag;

  @NonNull
  public final android.widget.ImageView ivItemSelectHeadShopTypeTag;

  @NonNull
  public final android.widget.ImageView ivItemSelectShopChainArrow;

  @NonNull
  public final android.widget.ImageView ivItemSelectShopHeadArrow;

  @NonNull
  public final android.widget.LinearLayout llItemSelectShopTip;

  @NonNull
  public final android.widget.RelativeLayout rlItemSelectShopChain;

  @NonNull
  public final android.widget.RelativeLayout rlItemSelectShopHead;

  @NonNull
  public final android.widget.TextView tvItemSelectChainShopAddress;

  @NonNull
  public final android.widget.TextView tvItemSelectChainShopName;

  @NonNull
  public final android.widget.TextView tvItemSelectChainShopTel;

  @NonNull
  public final android.widget.TextView tvItemSelectHeadShopName;

  @NonNull
  public final android.widget.TextView tvItemSelectShopTip;

  @NonNull
  public final android.view.View vItemSelectShopChainSplit;

  @NonNull
  public final android.view.View vItemSelectShopHeadSplit;

  protected ItemSelectShopBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivItemSelectChainShopTypeTag
      , android.widget.ImageView ivItemSelectHeadShopTypeTag
      , android.widget.ImageView ivItemSelectShopChainArrow
      , android.widget.ImageView ivItemSelectShopHeadArrow
      , android.widget.LinearLayout llItemSelectShopTip
      , android.widget.RelativeLayout rlItemSelectShopChain
      , android.widget.RelativeLayout rlItemSelectShopHead
      , android.widget.TextView tvItemSelectChainShopAddress
      , android.widget.TextView tvItemSelectChainShopName
      , android.widget.TextView tvItemSelectChainShopTel
      , android.widget.TextView tvItemSelectHeadShopName
      , android.widget.TextView tvItemSelectShopTip
      , android.view.View vItemSelectShopChainSplit
      , android.view.View vItemSelectShopHeadSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemSelectChainShopTypeTag = ivItemSelectChainShopTypeTag;
    this.ivItemSelectHeadShopTypeTag = ivItemSelectHeadShopTypeTag;
    this.ivItemSelectShopChainArrow = ivItemSelectShopChainArrow;
    this.ivItemSelectShopHeadArrow = ivItemSelectShopHeadArrow;
    this.llItemSelectShopTip = llItemSelectShopTip;
    this.rlItemSelectShopChain = rlItemSelectShopChain;
    this.rlItemSelectShopHead = rlItemSelectShopHead;
    this.tvItemSelectChainShopAddress = tvItemSelectChainShopAddress;
    this.tvItemSelectChainShopName = tvItemSelectChainShopName;
    this.tvItemSelectChainShopTel = tvItemSelectChainShopTel;
    this.tvItemSelectHeadShopName = tvItemSelectHeadShopName;
    this.tvItemSelectShopTip = tvItemSelectShopTip;
    this.vItemSelectShopChainSplit = vItemSelectShopChainSplit;
    this.vItemSelectShopHeadSplit = vItemSelectShopHeadSplit;
  }
}
