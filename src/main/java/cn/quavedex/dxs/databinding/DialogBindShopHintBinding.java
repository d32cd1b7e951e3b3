/*
 * Gives typed access to the three text views of the dialog_bind_shop_hint layout. A binding is
 * made either by inflating that layout or by attaching to a view already inflated from it. Each
 * public factory fills in DataBindingUtil's default component and forwards to a deprecated
 * overload that takes the component explicitly. Those overloads call the ViewDataBinding base
 * helpers with the layout id.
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

public abstract class DialogBindShopHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintTitle;

  @NonNull
  public final TextView hintMessage;

  @NonNull
  public final TextView hintButton;

  /**
   * Only subclasses call this. The three views are kept as final fields so callers reach them
   * without findViewById, and _localFieldCount is passed to the base class unchanged.
   */
  protected DialogBindShopHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintTitle, TextView hintMessage, TextView hintButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintTitle = hintTitle;
    this.hintMessage = hintMessage;
    this.hintButton = hintButton;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters for the new view.
   */
  @NonNull
  public static DialogBindShopHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindShopHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_bind_shop_hint, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root element's layout attributes that
   * need a parent are not applied until the view is added somewhere.
   */
  @NonNull
  public static DialogBindShopHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindShopHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, cn.quavedex.dxs.R.layout.dialog_bind_shop_hint, null, false, component);
  }

  /**
   * The view should be the root view inflated from dialog_bind_shop_hint.
   */
  public static DialogBindShopHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindShopHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBindShopHintBinding)bind(component, view, cn.quavedex.dxs.R.layout.dialog_bind_shop_hint);
  }
}
