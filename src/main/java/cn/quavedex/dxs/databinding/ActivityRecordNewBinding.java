/*
 * Creates or attaches the binding for R.layout.activity_record_new through static factories. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind ends in
 * ViewDataBinding.bind with the same id. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(), so most callers never touch the deprecated variants.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.refresh.MyRefreshLayout;

/**
 * Binding for R.layout.activity_record_new. It exposes rlvRecord and the MyRefreshLayout that
 * wraps it. The concrete lookup lives in a subclass.
 */
public abstract class ActivityRecordNewBinding extends ViewDataBinding {
  @NonNull
  public final ListView rlvRecord;

  @NonNull
  public final MyRefreshLayout srlRecord;

  /**
   * Arguments are positional. rlvRecord and srlRecord differ in type, so passing them in the
   * wrong order does not compile.
   */
  protected ActivityRecordNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView rlvRecord, MyRefreshLayout srlRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlvRecord = rlvRecord;
    this.srlRecord = srlRecord;
  }

  /**
   * When attachToRoot is true the inflated hierarchy is added to root. When it is false, root is
   * used only to generate layout parameters.
   */
  @NonNull
  public static ActivityRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityRecordNewBinding)ViewDataBinding.<ActivityRecordNewBinding>inflateInternal(inflater, R.layout.activity_record_new, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses a null parent and attachToRoot false, so layout_ attributes on the root element of
   * activity_record_new are ignored until the view is placed in a parent.
   */
  @NonNull
  public static ActivityRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityRecordNewBinding)ViewDataBinding.<ActivityRecordNewBinding>inflateInternal(inflater, R.layout.activity_record_new, null, false, bindingComponent);
  }

  /**
   * Use this when the layout is already inflated; the view must have been created from
   * R.layout.activity_record_new.
   */
  public static ActivityRecordNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(view) but with a caller-chosen binding component instead of the default one.
   */
  @Deprecated
  public static ActivityRecordNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityRecordNewBinding)bind(bindingComponent, view, R.layout.activity_record_new);
  }
}
