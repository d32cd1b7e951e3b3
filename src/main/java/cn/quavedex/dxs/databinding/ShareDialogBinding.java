/*
 * Holds the views of the view_dialog_share layout as public final fields: seven LinearLayouts, a
 * title TextView and a support GridLayout, all assigned once in the constructor. Static inflate
 * and bind methods produce instances. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.view_dialog_share. Each result is cast to
 * this abstract type, so it must be a subclass of it.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This GridLayout comes from the support v7 library, not android.widget, and the layout's grid
   * must use that class for the assignment to type-check.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  /**
   * Parameters are taken in the order first, second, third, title, grid, fourth to seventh. A
   * subclass must pass its views in exactly this order, because the compiler cannot catch two
   * LinearLayouts being swapped.
   */
  protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      TextView titleText, GridLayout gridLayout, LinearLayout fourthLayout,
      LinearLayout fifthLayout, LinearLayout sixthLayout, LinearLayout seventhLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.gridLayout = gridLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is non-null and attachToRoot is false, root only supplies layout params, and the
    // view is not added.
    return (ShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_dialog_share, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the view gets no layout params from a container, so the caller attaches it,
    // for example as a dialog's content.
    return (ShareDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_dialog_share, null, false, bindingComponent);
  }

  public static ShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Selects the binding class for an already inflated view by this layout id, then casts it.
    return (ShareDialogBinding)bind(bindingComponent, view, R.layout.view_dialog_share);
  }
}
