package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of view_pop_sort_bottom that its screen reads; SortBarBinding fills them.
 */
public abstract class ViewPopSortBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout button2;

  @NonNull
  public final android.support.constraint.Guideline guideline;

  @NonNull
  public final android.support.constraint.Guideline guideline1;

  @NonNull
  public final android.support.constraint.Guideline guideline3;

  @NonNull
  public final android.support.constraint.Guideline guideline4;

  @NonNull
  public final android.widget.ImageView sortDefIv;

  @NonNull
  public final android.widget.LinearLayout sortDefLl;

  @NonNull
  public final android.widget.ImageView sortTimeIv;

  @NonNull
  public final android.widget.LinearLayout sortTimeLl;

  protected ViewPopSortBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout button2
      , android.support.constraint.Guideline guideline
      , android.support.constraint.Guideline guideline1
      , android.support.constraint.Guideline guideline3
      , android.support.constraint.Guideline guideline4
      , android.widget.ImageView sortDefIv
      , android.widget.LinearLayout sortDefLl
      , android.widget.ImageView sortTimeIv
      , android.widget.LinearLayout sortTimeLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.sortDefIv = sortDefIv;
    this.sortDefLl = sortDefLl;
    this.sortTimeIv = sortTimeIv;
    this.sortTimeLl = sortTimeLl;
  }
}
