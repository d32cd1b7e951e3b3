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
 * The views of activity_food_safe_index that its screen reads; ActivityFoodSafeIndexBindingImpl fills them.
 */
public abstract class ActivityFoodSafeIndexBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootFl;

  protected ActivityFoodSafeIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout rootFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFl = rootFl;
  }

  @NonNull
  public static ActivityFoodSafeIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFoodSafeIndexBinding>inflateInternal(inflater, R.layout.activity_food_safe_index, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFoodSafeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityFoodSafeIndexBinding>inflateInternal(inflater, R.layout.activity_food_safe_index, null, false, DataBindingUtil.getDefaultComponent());
  }
}
