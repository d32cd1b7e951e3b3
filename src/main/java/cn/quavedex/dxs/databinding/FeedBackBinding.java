/*
 * Couples the activity_feed_back layout to a FeedBackBean variable and to four typed views: an
 * image, an edit text and two text views. The bean field is marked @Bindable but its setter is
 * abstract, so storing the bean and refreshing the views is left to the concrete binding.
 * getFeedBackBean just reads the field back. Static factories inflate the layout or bind an
 * existing view, passing the default binding component when the caller gives none.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.FeedBackBean;

public abstract class FeedBackBinding extends ViewDataBinding {
  /**
   * Starts as null by Java default, so getFeedBackBean returns null until something assigns this
   * field.
   */
  @Bindable
  protected FeedBackBean feedBackBean;

  protected FeedBackBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView chooseImageIv, EditText contentEdt, TextView jubao, TextView tvNotice) {
    super(bindingComponent, root, localFieldCount);
    this.chooseImageIv = chooseImageIv;
    this.contentEdt = contentEdt;
    this.jubao = jubao;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public final ImageView chooseImageIv;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final TextView tvNotice;

  /**
   * Takes a nullable bean, so null is accepted, which is also the field's starting value.
   */
  public abstract void setFeedBackBean(@Nullable FeedBackBean feedBackBean);

  @Nullable
  public FeedBackBean getFeedBackBean() {
    return feedBackBean;
  }

  @NonNull
  public static FeedBackBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBackBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent may stay unattached. With attachToParent false, the returned binding's root has no
    // parent until the caller adds it.
    return (FeedBackBinding) ViewDataBinding.<FeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FeedBackBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBackBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FeedBackBinding) ViewDataBinding.<FeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, null, false, bindingComponent);
  }

  public static FeedBackBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBackBinding bindLayout(@NonNull View view, @Nullable Object bindingComponent) {
    // No bean is passed when binding an existing view, so callers set one afterwards through
    // setFeedBackBean.
    return (FeedBackBinding)bind(bindingComponent, view, R.layout.activity_feed_back);
  }
}
