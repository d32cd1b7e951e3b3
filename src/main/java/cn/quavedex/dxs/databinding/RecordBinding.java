/*
 * Holds the two views of activity_record: a NestRefreshLayout and the ListView it wraps, both as
 * final fields. A subclass passes the views into the protected constructor, and callers create
 * instances through the static helpers. Inflate helpers build new views from
 * R.layout.activity_record, and bind helpers wrap views that already exist. Helpers without a
 * component argument use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * variant, so each path ends in one ViewDataBinding call.
 */
package cn.quavedex.dxs.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.library.pullrefreshlayout.normalstyle.NestRefreshLayout;

public abstract class RecordBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ListView rlvRecord;
  @NonNull
  public final NestRefreshLayout refreshLayout;

  /**
   * The refresh layout comes first and the list second, the reverse of the field order, so
   * subclasses must pass arguments in this order.
   */
  protected RecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestRefreshLayout refreshLayout, ListView rlvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rlvRecord = rlvRecord;
  }

  /**
   * attachToRoot decides whether the inflated root is added to the parent or whether the parent
   * only resolves layout parameters.
   */
  @NonNull
  public static RecordBinding inflateRecord(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateRecord(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordBinding inflateRecord(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (RecordBinding)android.databinding.ViewDataBinding.<RecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not applied until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static RecordBinding inflateRecord(@NonNull LayoutInflater inflater) {
    return inflateRecord(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordBinding inflateRecord(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (RecordBinding)android.databinding.ViewDataBinding.<RecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, bindingComponent);
  }

  /**
   * Expects a view inflated from activity_record.
   */
  public static RecordBinding bindRecord(@NonNull View view) {
    return bindRecord(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordBinding bindRecord(@NonNull View view, @Nullable Object bindingComponent) {
    return (RecordBinding)android.databinding.ViewDataBinding.<RecordBinding>bind(bindingComponent, view, R.layout.activity_record);
  }
}
