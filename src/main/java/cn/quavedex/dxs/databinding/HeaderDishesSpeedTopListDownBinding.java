package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of header_dishes_speed_top_list_down that its screen reads; HeaderDishesSpeedTopListDownBindingImpl fills them.
 */
public abstract class HeaderDishesSpeedTopListDownBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tabText;

  @NonNull
  public final android.widget.ImageView helpView;

  @NonNull
  public final android.widget.TextView helpTextView;

  @NonNull
  public final android.widget.TextView timeText;

  protected HeaderDishesSpeedTopListDownBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tabText
      , android.widget.ImageView helpView
      , android.widget.TextView helpTextView
      , android.widget.TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabText = tabText;
    this.helpView = helpView;
    this.helpTextView = helpTextView;
    this.timeText = timeText;
  }
}
