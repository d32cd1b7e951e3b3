/*
 * Holds the image, container, TitleBar and text views of the report_share_preview layout as final
 * fields. They are set once, through the protected constructor, by the concrete binding the
 * library creates. The four inflate overloads and the two bind overloads all resolve the layout as
 * R.layout.report_share_preview. The ones without a component use
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take it as an argument.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.TitleBar;

public abstract class ReportSharePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final LinearLayout reportContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView reportText;

  /**
   * The views arrive by position, so the concrete subclass must pass them in this order: image,
   * container, TitleBar, text.
   */
  protected ReportSharePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView reportImage, LinearLayout reportContainer, TitleBar titleBar, TextView reportText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportImage = reportImage;
    this.reportContainer = reportContainer;
    this.titleBar = titleBar;
    this.reportText = reportText;
  }

  @NonNull
  public static ReportSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root when attachToRoot is true; otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ReportSharePreviewBinding>inflateInternal(inflater, R.layout.report_share_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReportSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReportSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ReportSharePreviewBinding>inflateInternal(inflater, R.layout.report_share_preview, null, false, bindingComponent);
  }

  public static ReportSharePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportSharePreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a report_share_preview layout; the cast relies on the library
    // returning that layout's binding.
    return (ReportSharePreviewBinding)bind(bindingComponent, view, R.layout.report_share_preview);
  }
}
