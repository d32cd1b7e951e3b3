package cn.quavedex.dxs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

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

  @NonNull
  public static ViewListNoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewListNoMoreBinding>inflateInternal(inflater, R.layout.view_list_no_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewListNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewListNoMoreBinding>inflateInternal(inflater, R.layout.view_list_no_more, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewListNoMoreBinding bind(@NonNull View view) {
    return (ViewListNoMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_list_no_more);
  }
}
