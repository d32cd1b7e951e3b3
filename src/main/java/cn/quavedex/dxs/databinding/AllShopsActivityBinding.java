package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_all_shops that its screen reads; LoadingPageBinding fills them.
 */
public abstract class AllShopsActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final cn.quavedex.dxs.view.DashProgressView dashproress;

  @NonNull
  public final android.widget.ImageView ivActualIn;

  @NonNull
  public final android.widget.ImageView ivActualInCompare;

  @NonNull
  public final android.widget.ImageView ivDaily;

  @NonNull
  public final android.widget.ImageView ivException;

  @NonNull
  public final android.widget.ImageView ivPassengerVolume;

  @NonNull
  public final android.widget.ImageView ivPassengerCompare;

  @NonNull
  public final android.widget.ImageView ivStoreContrast;

  @NonNull
  public final android.widget.LinearLayout actualInLoading;

  @NonNull
  public final android.widget.LinearLayout passengerLoading;

  @NonNull
  public final cn.quavedex.dxs.view.LoadingView loadingView;

  @NonNull
  public final android.widget.LinearLayout loadinglayout;

  @NonNull
  public final cn.quavedex.dxs.view.RefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlActualIn;

  @NonNull
  public final android.widget.RelativeLayout rlDaily;

  @NonNull
  public final android.widget.RelativeLayout rlException;

  @NonNull
  public final android.widget.RelativeLayout rlPassengerVolume;

  @NonNull
  public final android.widget.RelativeLayout rlStoreContrast;

  @NonNull
  public final android.widget.FrameLayout titleBarContainer;

  @NonNull
  public final android.widget.TextView tvActualIn;

  @NonNull
  public final android.widget.TextView tvDaily;

  @NonNull
  public final android.widget.TextView tvException;

  @NonNull
  public final android.widget.TextView tvPassengerVolume;

  @NonNull
  public final android.widget.TextView tvStoreContrast;

  protected AllShopsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout contentLayout
      , cn.quavedex.dxs.view.DashProgressView dashproress
      , android.widget.ImageView ivActualIn
      , android.widget.ImageView ivActualInCompare
      , android.widget.ImageView ivDaily
      , android.widget.ImageView ivException
      , android.widget.ImageView ivPassengerVolume
      , android.widget.ImageView ivPassengerCompare
      , android.widget.ImageView ivStoreContrast
      , android.widget.LinearLayout actualInLoading
      , android.widget.LinearLayout passengerLoading
      , cn.quavedex.dxs.view.LoadingView loadingView
      , android.widget.LinearLayout loadinglayout
      , cn.quavedex.dxs.view.RefreshLayout refreshLayout
      , android.widget.RelativeLayout rlActualIn
      , android.widget.RelativeLayout rlDaily
      , android.widget.RelativeLayout rlException
      , android.widget.RelativeLayout rlPassengerVolume
      , android.widget.RelativeLayout rlStoreContrast
      , android.widget.FrameLayout titleBarContainer
      , android.widget.TextView tvActualIn
      , android.widget.TextView tvDaily
      , android.widget.TextView tvException
      , android.widget.TextView tvPassengerVolume
      , android.widget.TextView tvStoreContrast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.dashproress = dashproress;
    this.ivActualIn = ivActualIn;
    this.ivActualInCompare = ivActualInCompare;
    this.ivDaily = ivDaily;
    this.ivException = ivException;
    this.ivPassengerVolume = ivPassengerVolume;
    this.ivPassengerCompare = ivPassengerCompare;
    this.ivStoreContrast = ivStoreContrast;
    this.actualInLoading = actualInLoading;
    this.passengerLoading = passengerLoading;
    this.loadingView = loadingView;
    this.loadinglayout = loadinglayout;
    this.refreshLayout = refreshLayout;
    this.rlActualIn = rlActualIn;
    this.rlDaily = rlDaily;
    this.rlException = rlException;
    this.rlPassengerVolume = rlPassengerVolume;
    this.rlStoreContrast = rlStoreContrast;
    this.titleBarContainer = titleBarContainer;
    this.tvActualIn = tvActualIn;
    this.tvDaily = tvDaily;
    this.tvException = tvException;
    this.tvPassengerVolume = tvPassengerVolume;
    this.tvStoreContrast = tvStoreContrast;
  }
}
