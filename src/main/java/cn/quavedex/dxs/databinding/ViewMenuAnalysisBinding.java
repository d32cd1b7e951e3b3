/*
 * Gives typed access to the view_menu_analysis layout through an abstract binding whose concrete
 * instance the data binding library creates. The inflate overloads either attach the new views to
 * a parent or inflate them detached, and bind wraps an existing view. Each overload without a
 * component argument delegates with DataBindingUtil.getDefaultComponent(), while the deprecated
 * overloads carry the given component through to ViewDataBinding.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.AnimTextView;
import cn.quavedex.dxs.view.BubbleView;

/**
 * Binding for view_menu_analysis. It holds the animated text, bubble, title and value views, fixed
 * once the layout is inflated.
 */
public abstract class ViewMenuAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final AnimTextView animText;

  @NonNull
  public final BubbleView bubble;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * The four views arrive by position in the order animText, bubble, title, value, after the
   * arguments passed on to ViewDataBinding.
   */
  protected ViewMenuAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimTextView animText, BubbleView bubble, TextView title, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animText = animText;
    this.bubble = bubble;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public static ViewMenuAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMenuAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters; the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ViewMenuAnalysisBinding>inflateInternal(inflater, R.layout.view_menu_analysis, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewMenuAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMenuAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false inflates the layout detached from any view group.
    return ViewDataBinding.<ViewMenuAnalysisBinding>inflateInternal(inflater, R.layout.view_menu_analysis, null, false, bindingComponent);
  }

  public static ViewMenuAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMenuAnalysisBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects the view to be the root of a view_menu_analysis layout; the result is cast to this
    // abstract type.
    return (ViewMenuAnalysisBinding)bind(bindingComponent, view, R.layout.view_menu_analysis);
  }
}
