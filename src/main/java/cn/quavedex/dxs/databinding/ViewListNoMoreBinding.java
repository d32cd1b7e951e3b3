package cn.quavedex.dxs.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The views of view_list_no_more that its screen reads; StringTextBinding fills them.
 */
public abstract class ViewListNoMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textView;

  @NonNull
  public final android.widget.LinearLayout layoutRoot;

  @Bindable
  protected String text;

  protected ViewListNoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView textView
      , android.widget.LinearLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.layoutRoot = layoutRoot;
  }

  public abstract void setText(@Nullable String text);
}
