/*
 * Binds the change-shop header layout to HomePageHeaderViewBinding. The public constructor has
 * mapBindings walk the root view and fill a seven-slot array, and the private constructor casts
 * those slots into the parent's view fields. The layout declares no variables or observable
 * fields, so the dirty-flag methods only record whether a bind is pending: the flag starts at -1,
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it to 0.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.quavedex.dxs.R;

public class ChangeShopBinding extends HomePageHeaderViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each value is the id's slot in the array from mapBindings. Slot 0 holds the root, so
    // numbering starts at 1, and the highest slot, 6, is why 7 is passed below.
    viewIdMap.put(R.id.ll_change_shop, 1);
    viewIdMap.put(R.id.tv_change, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.tv_right, 4);
    viewIdMap.put(R.id.ll_menu, 5);
    viewIdMap.put(R.id.ib_menu, 6);
  }
  @NonNull
  private final RelativeLayout containerLayout;

  /**
   * Nonzero means a bind is pending. Starting at -1 keeps hasPendingBindings true until the first
   * executeBindings runs.
   */
  private long dirtyFlags = -1;

  public ChangeShopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ChangeShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so the ImageView
    // from slot 6 comes first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.containerLayout = (android.widget.RelativeLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
