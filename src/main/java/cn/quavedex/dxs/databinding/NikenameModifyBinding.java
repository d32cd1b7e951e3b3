/*
 * Ties the activity_nikename_modify layout to a nickname field of type IconCenterEditText and a
 * save TextView. Static factories either inflate the layout or bind an existing view. The
 * factories that take no component fetch DataBindingUtil.getDefaultComponent() and defer to
 * deprecated overloads, which call into ViewDataBinding and cast the binding they get back.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.ui.widget.IconCenterEditText;

public abstract class NikenameModifyBinding extends ViewDataBinding {
  /**
   * Only two views are wired. nicknameEdit keeps the IconCenterEditText type, so callers can reach
   * that class's own methods without a cast.
   */
  protected NikenameModifyBinding(Object bindingComponent, View root, int localFieldCount,
      IconCenterEditText nicknameEdit, TextView saveText) {
    super(bindingComponent, root, localFieldCount);
    this.nicknameEdit = nicknameEdit;
    this.saveText = saveText;
  }

  @NonNull
  public final IconCenterEditText nicknameEdit;

  @NonNull
  public final TextView saveText;

  @NonNull
  public static NikenameModifyBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NikenameModifyBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (NikenameModifyBinding) ViewDataBinding.<NikenameModifyBinding>inflateInternal(inflater, R.layout.activity_nikename_modify, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static NikenameModifyBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NikenameModifyBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as passing null for parent and false for attachToParent to the four-argument overload.
    return (NikenameModifyBinding) ViewDataBinding.<NikenameModifyBinding>inflateInternal(inflater, R.layout.activity_nikename_modify, null, false, bindingComponent);
  }

  public static NikenameModifyBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NikenameModifyBinding bindLayout(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses the views of a layout already built from activity_nikename_modify.
    return (NikenameModifyBinding)bind(bindingComponent, view, R.layout.activity_nikename_modify);
  }
}
