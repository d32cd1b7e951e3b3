/*
 * Holds the two text views, tvFunctionTitle and tvFunctionDesc, of the view_function_new_unuseful
 * layout and offers static ways to obtain a binding for it. The overloads without a component
 * argument fall back to DataBindingUtil's default component. The others pass
 * R.layout.view_function_new_unuseful to ViewDataBinding, which creates the concrete binding and
 * fills both fields through the protected constructor.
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

public abstract class ViewFunctionNewUnusefulBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFunctionTitle;

  @NonNull
  public final TextView tvFunctionDesc;

  /**
   * Title comes before description; both are TextView, so a swapped call would compile and send
   * each text to the other view.
   */
  protected ViewFunctionNewUnusefulBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFunctionTitle, TextView tvFunctionDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFunctionTitle = tvFunctionTitle;
    this.tvFunctionDesc = tvFunctionDesc;
  }

  @NonNull
  public static ViewFunctionNewUnusefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot carry their LayoutInflater meaning; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFunctionNewUnusefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewFunctionNewUnusefulBinding>inflateInternal(inflater, R.layout.view_function_new_unuseful, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewFunctionNewUnusefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFunctionNewUnusefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewFunctionNewUnusefulBinding>inflateInternal(inflater, R.layout.view_function_new_unuseful, null, false, bindingComponent);
  }

  public static ViewFunctionNewUnusefulBinding bind(@NonNull View view) {
    // view should be the root of a view_function_new_unuseful layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFunctionNewUnusefulBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewFunctionNewUnusefulBinding)bind(bindingComponent, view, R.layout.view_function_new_unuseful);
  }
}
