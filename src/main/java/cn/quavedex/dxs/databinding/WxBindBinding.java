/*
 * Holds the single TextView of activity_wx_bind, wxStatusText, as a final field that a subclass
 * sets through the protected constructor. Callers obtain instances through the static helpers:
 * inflate variants build new views from R.layout.activity_wx_bind, and bind variants wrap views
 * that already exist. Variants without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overload, which makes the
 * single ViewDataBinding call and casts its result.
 */
package cn.quavedex.dxs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class WxBindBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView wxStatusText;

  protected WxBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wxStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wxStatusText = wxStatusText;
  }

  /**
   * With attachToRoot false the parent is used only for layout parameters; with true the root is
   * also added to it.
   */
  @NonNull
  public static WxBindBinding inflateWxBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWxBind(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WxBindBinding inflateWxBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (WxBindBinding)android.databinding.ViewDataBinding.<WxBindBinding>inflateInternal(inflater, R.layout.activity_wx_bind, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the root's layout_* attributes stay unresolved until the caller attaches
   * the returned view.
   */
  @NonNull
  public static WxBindBinding inflateWxBind(@NonNull LayoutInflater inflater) {
    return inflateWxBind(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WxBindBinding inflateWxBind(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (WxBindBinding)android.databinding.ViewDataBinding.<WxBindBinding>inflateInternal(inflater, R.layout.activity_wx_bind, null, false, bindingComponent);
  }

  /**
   * Expects a view that was inflated from activity_wx_bind.
   */
  public static WxBindBinding bindWxBind(@NonNull View view) {
    return bindWxBind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxBindBinding bindWxBind(@NonNull View view, @Nullable Object bindingComponent) {
    return (WxBindBinding)android.databinding.ViewDataBinding.<WxBindBinding>bind(bindingComponent, view, R.layout.activity_wx_bind);
  }
}
