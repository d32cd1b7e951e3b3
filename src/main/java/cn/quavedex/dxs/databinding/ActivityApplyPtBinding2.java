package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds activity_apply_pt: the views with ids go into the fields of ActivityApplyPtBinding; it binds no variables.
 */
public class ActivityApplyPtBinding2 extends ActivityApplyPtBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_image, 1);
    sViewsWithIds.put(R.id.bottom_image, 2);
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.value_text, 4);
    sViewsWithIds.put(R.id.ivApplyPtChangeShop, 5);
    sViewsWithIds.put(R.id.tvApplyPt, 6);
    sViewsWithIds.put(R.id.tvApplyPtDownload, 7);
    sViewsWithIds.put(R.id.status_text, 8);
    sViewsWithIds.put(R.id.note_text, 9);
    sViewsWithIds.put(R.id.list_layout, 10);
    sViewsWithIds.put(R.id.tvApplyPtTip, 11);
  }

  private long mDirtyFlags = -1;

  public ActivityApplyPtBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityApplyPtBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]);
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
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x2 展开状态变了, 0x1 全部刷新: 二维码图随 enabled 显示或隐藏
    if ((dirtyFlags & 0x3L) != 0) {
      this.bottomImage.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
  }
}
