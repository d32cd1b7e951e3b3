package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds view_home_head_content: the views with ids go into the fields of ViewHomeHeadContentBinding; it binds no variables.
 */
public class ViewHomeHeadContentBindingImpl extends ViewHomeHeadContentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_first, 1);
    sViewsWithIds.put(R.id.image_second, 2);
    sViewsWithIds.put(R.id.image_third, 3);
    sViewsWithIds.put(R.id.image_fourth, 4);
    sViewsWithIds.put(R.id.layout_first, 5);
    sViewsWithIds.put(R.id.layout_second, 6);
    sViewsWithIds.put(R.id.text_first, 7);
    sViewsWithIds.put(R.id.text_second, 8);
    sViewsWithIds.put(R.id.text_third, 9);
    sViewsWithIds.put(R.id.text_fourth, 10);
    sViewsWithIds.put(R.id.text_fifth, 11);
    sViewsWithIds.put(R.id.text_sixth, 12);
    sViewsWithIds.put(R.id.text_seventh, 13);
    sViewsWithIds.put(R.id.text_eighth, 14);
    sViewsWithIds.put(R.id.view_first, 15);
    sViewsWithIds.put(R.id.view_second, 16);
  }

  private long mDirtyFlags = -1;

  public ViewHomeHeadContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ViewHomeHeadContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]);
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
