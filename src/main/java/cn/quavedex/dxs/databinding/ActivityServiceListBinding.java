package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds activity_service_list: the views with ids go into the fields of ServiceListBinding; it binds no variables.
 */
public class ActivityServiceListBinding extends ServiceListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_head, 1);
    sViewsWithIds.put(R.id.tab_good, 2);
    sViewsWithIds.put(R.id.tab_one_icon, 3);
    sViewsWithIds.put(R.id.tab_hot, 4);
    sViewsWithIds.put(R.id.tab_two_icon, 5);
    sViewsWithIds.put(R.id.tab_new, 6);
    sViewsWithIds.put(R.id.tab_three_icon, 7);
    sViewsWithIds.put(R.id.tabs_layout, 8);
    sViewsWithIds.put(R.id.empty_text, 9);
    sViewsWithIds.put(R.id.view_pager, 10);
  }

  private long mDirtyFlags = -1;

  public ActivityServiceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityServiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (cn.quavedex.dxs.view.NoScrollViewPager) bindings[10]);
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
