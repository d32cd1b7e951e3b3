package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds item_function_type1: the views with ids go into the fields of ItemFunctionType1Binding; it binds no variables.
 */
public class ItemFunctionType1BindingImpl extends ItemFunctionType1Binding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_divider, 1);
    sViewsWithIds.put(R.id.bottom_divider, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.icon_view, 4);
    sViewsWithIds.put(R.id.left_panel, 5);
    sViewsWithIds.put(R.id.subtitle_view, 6);
    sViewsWithIds.put(R.id.arrow_icon, 7);
    sViewsWithIds.put(R.id.badge_layout, 8);
    sViewsWithIds.put(R.id.item_layout, 9);
    sViewsWithIds.put(R.id.footer_divider, 10);
  }

  private long mDirtyFlags = -1;

  public ItemFunctionType1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemFunctionType1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[10]);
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
