package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_setting that its screen reads; SettingsBindingImpl fills them.
 */
public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llVersionUpdate;

  @NonNull
  public final android.widget.TextView tvVersionUpdateInfo;

  @NonNull
  public final android.widget.TextView tvNewVersion;

  @NonNull
  public final android.widget.TextView tvCacheSize;

  @NonNull
  public final android.widget.LinearLayout llServer;

  @NonNull
  public final android.widget.ImageView ivUpdateArrow;

  @NonNull
  public final android.widget.TextView tvVersion;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvPolicy;

  @NonNull
  public final android.widget.TextView tvBottomLink;

  @NonNull
  public final android.widget.LinearLayout llPermission;

  @NonNull
  public final android.widget.LinearLayout llNotification;

  @NonNull
  public final android.widget.LinearLayout llMoreSettings;

  @NonNull
  public final android.widget.LinearLayout llLogOut;

  @NonNull
  public final android.widget.LinearLayout llFeedback;

  @NonNull
  public final android.widget.LinearLayout llContactUs;

  @NonNull
  public final android.widget.LinearLayout llCleanCache;

  @NonNull
  public final android.widget.LinearLayout llCancelAccount;

  @NonNull
  public final android.widget.LinearLayout llAbout;

  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout llVersionUpdate
      , android.widget.TextView tvVersionUpdateInfo
      , android.widget.TextView tvNewVersion
      , android.widget.TextView tvCacheSize
      , android.widget.LinearLayout llServer
      , android.widget.ImageView ivUpdateArrow
      , android.widget.TextView tvVersion
      , android.widget.TextView tvPrivacy
      , android.widget.TextView tvPolicy
      , android.widget.TextView tvBottomLink
      , android.widget.LinearLayout llPermission
      , android.widget.LinearLayout llNotification
      , android.widget.LinearLayout llMoreSettings
      , android.widget.LinearLayout llLogOut
      , android.widget.LinearLayout llFeedback
      , android.widget.LinearLayout llContactUs
      , android.widget.LinearLayout llCleanCache
      , android.widget.LinearLayout llCancelAccount
      , android.widget.LinearLayout llAbout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVersionUpdate = llVersionUpdate;
    this.tvVersionUpdateInfo = tvVersionUpdateInfo;
    this.tvNewVersion = tvNewVersion;
    this.tvCacheSize = tvCacheSize;
    this.llServer = llServer;
    this.ivUpdateArrow = ivUpdateArrow;
    this.tvVersion = tvVersion;
    this.tvPrivacy = tvPrivacy;
    this.tvPolicy = tvPolicy;
    this.tvBottomLink = tvBottomLink;
    this.llPermission = llPermission;
    this.llNotification = llNotification;
    this.llMoreSettings = llMoreSettings;
    this.llLogOut = llLogOut;
    this.llFeedback = llFeedback;
    this.llContactUs = llContactUs;
    this.llCleanCache = llCleanCache;
    this.llCancelAccount = llCancelAccount;
    this.llAbout = llAbout;
  }
}
