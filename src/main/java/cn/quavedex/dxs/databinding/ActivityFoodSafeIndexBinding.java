package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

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
}
