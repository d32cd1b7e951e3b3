package cn.quavedex.dxs.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_apply_pt that its screen reads; ActivityApplyPtBinding2 fills them.
 */
public abstract class ActivityApplyPtBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView topImage;

  @NonNull
  public final android.widget.ImageView bottomImage;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView valueText;

  @NonNull
  public final android.widget.LinearLayout topLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView noteText;

  @NonNull
  public final android.widget.LinearLayout listLayout;

  @NonNull
  public final android.widget.TextView hintText;

  /** 二维码部分是否展开 (页面的 displayQRcode)。 */
  @Bindable
  protected boolean enabled;

  protected ActivityApplyPtBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView topImage
      , android.widget.ImageView bottomImage
      , android.widget.ScrollView scrollView
      , android.widget.TextView valueText
      , android.widget.LinearLayout topLayout
      , android.widget.TextView titleText
      , android.widget.TextView subtitleText
      , android.widget.TextView statusText
      , android.widget.TextView noteText
      , android.widget.LinearLayout listLayout
      , android.widget.TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.scrollView = scrollView;
    this.valueText = valueText;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.listLayout = listLayout;
    this.hintText = hintText;
  }

  public abstract void setEnabled(boolean enabled);
}
