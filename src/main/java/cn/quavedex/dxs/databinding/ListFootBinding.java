package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of pull_list_view_foot that its screen reads; LoadMoreFooterBinding fills them.
 */
public abstract class ListFootBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout loadingLl;

  @NonNull
  public final android.widget.LinearLayout noMoreLl;

  @NonNull
  public final android.widget.ProgressBar pbFootRefreshing;

  @NonNull
  public final android.widget.TextView tvFootTitle;

  @NonNull
  public final android.widget.TextView tvMore;

  protected ListFootBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout loadingLl
      , android.widget.LinearLayout noMoreLl
      , android.widget.ProgressBar pbFootRefreshing
      , android.widget.TextView tvFootTitle
      , android.widget.TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLl = loadingLl;
    this.noMoreLl = noMoreLl;
    this.pbFootRefreshing = pbFootRefreshing;
    this.tvFootTitle = tvFootTitle;
    this.tvMore = tvMore;
  }
}
