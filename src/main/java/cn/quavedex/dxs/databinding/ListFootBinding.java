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

  @NonNull
  public static ListFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListFootBinding>inflateInternal(inflater, R.layout.pull_list_view_foot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListFootBinding>inflateInternal(inflater, R.layout.pull_list_view_foot, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListFootBinding bind(@NonNull View view) {
    return (ListFootBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pull_list_view_foot);
  }
}
