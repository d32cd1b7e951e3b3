/*
 * Holds typed references to the six views of the view_home_head_title_bar layout: three image
 * views, two relative layouts and a title text view. It offers static factories that inflate that
 * layout or bind to a view already inflated from it. Overloads without a component argument fill
 * in DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.view_home_head_title_bar to ViewDataBinding's inflateInternal or bind.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

public abstract class ViewHomeHeadTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order is leftIcon, rightIcon, titleLayout, rightContainer, titleView, menuIcon,
   * which differs from field order. The three ImageView arguments and the two RelativeLayout
   * arguments can each be swapped without a compile error, which would wire icons or containers to
   * the wrong fields.
   */
  protected ViewHomeHeadTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, RelativeLayout titleLayout,
      RelativeLayout rightContainer, TextView titleView, ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.leftIcon = leftIcon;
    this.menuIcon = menuIcon;
    this.rightContainer = rightContainer;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewHomeHeadTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the title bar is added to root as it is
    // inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeHeadTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeHeadTitleBarBinding>inflateInternal(inflater, R.layout.view_home_head_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeHeadTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeHeadTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the title bar's root layout_ attributes are ignored until
    // it is placed in a parent.
    return ViewDataBinding.<ViewHomeHeadTitleBarBinding>inflateInternal(inflater, R.layout.view_home_head_title_bar, null, false, component);
  }

  public static ViewHomeHeadTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeHeadTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, which assumes the view came from
    // view_home_head_title_bar.
    return (ViewHomeHeadTitleBarBinding)bind(component, view, R.layout.view_home_head_title_bar);
  }
}
