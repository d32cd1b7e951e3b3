package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of activity_analysis_of_dishes that its screen reads; DishesAnalysisBindingImpl fills them.
 */
public abstract class AnalysisOfDishesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout headerContainer;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.widget.LinearLayout summaryLayout;

  @NonNull
  public final android.widget.LinearLayout llTimeContainer;

  @NonNull
  public final android.widget.ListView dishesListView;

  @NonNull
  public final cn.quavedex.dxs.view.MenuAnalysisView menuAnalysisView;

  @NonNull
  public final me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar progressBar;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView valueView;

  @NonNull
  public final android.widget.TextView unitView;

  protected AnalysisOfDishesBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout headerContainer
      , android.widget.LinearLayout bottomLayout
      , android.widget.LinearLayout summaryLayout
      , android.widget.LinearLayout llTimeContainer
      , android.widget.ListView dishesListView
      , cn.quavedex.dxs.view.MenuAnalysisView menuAnalysisView
      , me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar progressBar
      , android.widget.LinearLayout rootLayout
      , android.widget.TextView titleView
      , android.widget.TextView valueView
      , android.widget.TextView unitView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.bottomLayout = bottomLayout;
    this.summaryLayout = summaryLayout;
    this.llTimeContainer = llTimeContainer;
    this.dishesListView = dishesListView;
    this.menuAnalysisView = menuAnalysisView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.valueView = valueView;
    this.unitView = unitView;
  }
}
