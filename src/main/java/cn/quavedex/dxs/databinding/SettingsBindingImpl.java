package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds activity_setting: the views with ids go into the fields of SettingBinding; it binds no variables.
 */
public class SettingsBindingImpl extends SettingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_version_update, 1);
    sViewsWithIds.put(R.id.tv_version_update_info, 2);
    sViewsWithIds.put(R.id.tv_new_version, 3);
    sViewsWithIds.put(R.id.tv_cache_size, 4);
    sViewsWithIds.put(R.id.ll_server, 5);
    sViewsWithIds.put(R.id.iv_update_arrow, 6);
    sViewsWithIds.put(R.id.tv_version, 7);
    sViewsWithIds.put(R.id.tv_privacy, 8);
    sViewsWithIds.put(R.id.tv_policy, 9);
    sViewsWithIds.put(R.id.tv_bottom_link, 10);
    sViewsWithIds.put(R.id.ll_permission, 11);
    sViewsWithIds.put(R.id.ll_notification, 12);
    sViewsWithIds.put(R.id.ll_more_settings, 13);
    sViewsWithIds.put(R.id.ll_log_out, 14);
    sViewsWithIds.put(R.id.ll_feedback, 15);
    sViewsWithIds.put(R.id.ll_contact_us, 16);
    sViewsWithIds.put(R.id.ll_clean_cache, 17);
    sViewsWithIds.put(R.id.ll_cancel_account, 18);
    sViewsWithIds.put(R.id.ll_about, 19);
  }

  private long mDirtyFlags = -1;

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
