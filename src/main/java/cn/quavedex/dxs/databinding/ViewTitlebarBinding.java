/*
 * Holds the views of the view_titlebar layout, plus four nullable string properties for title,
 * subtitle, left text and right text. Views are fixed at construction. The strings are stored in
 * @Bindable fields that a concrete subclass writes through its setters, and the getters here
 * return those stored values. Instances come from the static inflate overloads or from bindView,
 * and the overloads without a component argument forward DataBindingUtil's default component.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;

/**
 * The abstract setters leave it to the subclass how each property change reaches the views. This
 * class only holds the last stored values.
 */
public abstract class ViewTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightTextView;

  /**
   * rightDivider and bottomDivider are typed as plain View, so any view class can fill them.
   */
  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final View bottomDivider;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String rightText;

  @Bindable
  protected String leftText;

  /**
   * The local field count and the eight views come from the subclass. All eight views must belong
   * to _root's tree.
   */
  protected ViewTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, LinearLayout leftLayout, RelativeLayout rightLayout,
      TextView rightTextView, View rightDivider, TextView leftTextView, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rightTextView = rightTextView;
    this.rightDivider = rightDivider;
    this.leftTextView = leftTextView;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The implementation must store the value in title for getTitle to return it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // This returns null until setTitle has stored a value.
    return title;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    // This is null until a subclass setter stores a subtitle.
    return subtitle;
  }

  public abstract void setLeftText(@Nullable String leftText);

  @Nullable
  public String getLeftText() {
    // This returns the last value stored through setLeftText, or null.
    return leftText;
  }

  public abstract void setRightText(@Nullable String rightText);

  @Nullable
  public String getRightText() {
    // This is null before setRightText is first called.
    return rightText;
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast is to the abstract type. The instance is the concrete subclass matched to
    // view_titlebar.
    return (ViewTitlebarBinding)ViewDataBinding.<ViewTitlebarBinding>inflateInternal(inflater, R.layout.view_titlebar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the title bar comes back detached and without
    // parent layout parameters.
    return (ViewTitlebarBinding)ViewDataBinding.<ViewTitlebarBinding>inflateInternal(inflater, R.layout.view_titlebar, null, false, bindingComponent);
  }

  public static ViewTitlebarBinding bindView(@NonNull View view) {
    // This delegates to the deprecated form with the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitlebarBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind checks that the view was inflated from view_titlebar before building a binding around
    // it.
    return (ViewTitlebarBinding)bind(bindingComponent, view, R.layout.view_titlebar);
  }
}
