package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds item_operate_object_list: the views with ids go into the fields of ObjectProgressBinding; it binds no variables.
 */
public class ItemOperateObjectListBinding extends ObjectProgressBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.show_tab_button, 1);
    sViewsWithIds.put(R.id.hide_tab_button, 2);
    sViewsWithIds.put(R.id.diff_value_text, 3);
    sViewsWithIds.put(R.id.compare_table, 4);
    sViewsWithIds.put(R.id.target_rate_text, 5);
    sViewsWithIds.put(R.id.diff_title_text, 6);
    sViewsWithIds.put(R.id.target_progress, 7);
    sViewsWithIds.put(R.id.revenue_target_text, 8);
    sViewsWithIds.put(R.id.receive_total_text, 9);
    sViewsWithIds.put(R.id.object_name_text, 10);
  }

  private long mDirtyFlags = -1;

  public ItemOperateObjectListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemOperateObjectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (cn.quavedex.dxs.view.CompareTableView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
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
