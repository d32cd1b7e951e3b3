/*
 * Holds the four views of the activity_custom_topic_choose layout as final fields: a search
 * EditText, a clear ImageView, a choice ListView and the root RelativeLayout. Callers get an
 * instance through the static inflate or bind helpers, and a subclass passes the views in through
 * the protected constructor. Each helper hands the layout id to ViewDataBinding and casts the
 * binding it returns. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variant, so each pair of
 * overloads ends in one library call.
 */
package cn.quavedex.dxs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;

public abstract class CustomTopicChooseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView clearButton;
  @NonNull
  public final ListView choiceList;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Subclasses must pass views in this parameter order (search input, clear button, list, root),
   * which differs from the field order above. Each field is assigned once here and never
   * reassigned.
   */
  protected CustomTopicChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView clearButton, ListView choiceList,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.choiceList = choiceList;
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToRoot true the inflated root is added to the parent. With false the parent is used
   * only to resolve layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static CustomTopicChooseBinding inflateTopicChoose(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateTopicChoose(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTopicChooseBinding inflateTopicChoose(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (CustomTopicChooseBinding)android.databinding.ViewDataBinding.<CustomTopicChooseBinding>inflateInternal(inflater, R.layout.activity_custom_topic_choose, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes have no parent to
   * resolve against, and the caller must add the returned root view itself.
   */
  @NonNull
  public static CustomTopicChooseBinding inflateTopicChoose(@NonNull LayoutInflater inflater) {
    return inflateTopicChoose(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomTopicChooseBinding inflateTopicChoose(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CustomTopicChooseBinding)android.databinding.ViewDataBinding.<CustomTopicChooseBinding>inflateInternal(inflater, R.layout.activity_custom_topic_choose, null, false, bindingComponent);
  }

  /**
   * Takes a view already inflated from activity_custom_topic_choose rather than inflating a new
   * one.
   */
  public static CustomTopicChooseBinding bindTopicChoose(@NonNull View view) {
    return bindTopicChoose(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTopicChooseBinding bindTopicChoose(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CustomTopicChooseBinding)android.databinding.ViewDataBinding.<CustomTopicChooseBinding>bind(bindingComponent, view, R.layout.activity_custom_topic_choose);
  }
}
