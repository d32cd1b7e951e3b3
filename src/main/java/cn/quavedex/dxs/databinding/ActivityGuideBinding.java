package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_guide that its screen reads; GuideViewPagerBinding fills them.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v4.view.ViewPager viewPager;

  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.support.v4.view.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
