package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

/**
 * The views of view_dialog_share_v2 that its screen reads; MoreMenuBinding fills them.
 */
public abstract class ViewDialogShareV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cancelLL;

  @NonNull
  public final android.widget.TextView tvFirst;

  @NonNull
  public final android.widget.GridView gvItems;

  @NonNull
  public final android.widget.LinearLayout moreLl;

  @NonNull
  public final android.widget.LinearLayout rootLayout;


  protected ViewDialogShareV2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout cancelLL
      , android.widget.TextView tvFirst
      , android.widget.GridView gvItems
      , android.widget.LinearLayout moreLl
      , android.widget.LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelLL = cancelLL;
    this.tvFirst = tvFirst;
    this.gvItems = gvItems;
    this.moreLl = moreLl;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewDialogShareV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewDialogShareV2Binding>inflateInternal(inflater, R.layout.view_dialog_share_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialogShareV2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewDialogShareV2Binding>inflateInternal(inflater, R.layout.view_dialog_share_v2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewDialogShareV2Binding bind(@NonNull View view) {
    return (ViewDialogShareV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_dialog_share_v2);
  }
}
