package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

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
}
