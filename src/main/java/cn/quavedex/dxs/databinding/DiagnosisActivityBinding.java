package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_diagnosis that its screen reads; ManageFragmentBinding fills them.
 */
public abstract class DiagnosisActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.LinearLayout footerLayout;

  @NonNull
  public final android.widget.LinearLayout llTitle;

  @NonNull
  public final android.view.View maginView;

  @NonNull
  public final cn.quavedex.dxs.view.SelfListView listView;

  @NonNull
  public final cn.quavedex.dxs.view.RangeSeekBar rangeSeekBar;

  @NonNull
  public final cn.quavedex.dxs.view.RecommendGridView gridView;

  @NonNull
  public final cn.quavedex.dxs.view.DiagnosisScrollView scrollView;

  @NonNull
  public final cn.quavedex.dxs.view.ScllorTabView tabView;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView valueText;

  @NonNull
  public final android.widget.TextView tvNeedImprove;

  @NonNull
  public final cn.quavedex.dxs.view.CustomViewPager viewPager;

  protected DiagnosisActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout headerLayout
      , android.widget.LinearLayout contentLayout
      , android.widget.LinearLayout footerLayout
      , android.widget.LinearLayout llTitle
      , android.view.View maginView
      , cn.quavedex.dxs.view.SelfListView listView
      , cn.quavedex.dxs.view.RangeSeekBar rangeSeekBar
      , cn.quavedex.dxs.view.RecommendGridView gridView
      , cn.quavedex.dxs.view.DiagnosisScrollView scrollView
      , cn.quavedex.dxs.view.ScllorTabView tabView
      , android.widget.TextView titleText
      , android.widget.TextView timeText
      , android.widget.TextView valueText
      , android.widget.TextView tvNeedImprove
      , cn.quavedex.dxs.view.CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.llTitle = llTitle;
    this.maginView = maginView;
    this.listView = listView;
    this.rangeSeekBar = rangeSeekBar;
    this.gridView = gridView;
    this.scrollView = scrollView;
    this.tabView = tabView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.valueText = valueText;
    this.tvNeedImprove = tvNeedImprove;
    this.viewPager = viewPager;
  }
}
