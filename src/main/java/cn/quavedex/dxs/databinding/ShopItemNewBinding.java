/*
 * Binds a shop list row: a LinearLayout root with five TextViews and a plain View, registered as
 * tvItemShopFreeze, tvItemShopNewName, hotelId, tvItemShopNewLocation, tvItemShopNewPhone and
 * vItemShopNewClip. mapBindings fills seven slots, with the root at 0 and those ids at 1–6. The
 * constructor hands the six views to the parent in its parameter order and keeps the root
 * privately. No variable or observed field exists, so executeBindings only clears the dirty flag.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class ShopItemNewBinding extends ItemShopNewBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each number is the slot where the view lands; 7 in the constructor call is the highest slot,
    // 6, plus one.
    sViewsWithIds.put(R.id.tvItemShopFreeze, 1);
    sViewsWithIds.put(R.id.tvItemShopNewName, 2);
    sViewsWithIds.put(R.id.hotelId, 3);
    sViewsWithIds.put(R.id.tvItemShopNewLocation, 4);
    sViewsWithIds.put(R.id.tvItemShopNewPhone, 5);
    sViewsWithIds.put(R.id.vItemShopNewClip, 6);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;

  public ShopItemNewBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ShopItemNewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: slot 3 (hotelId) first, then
    // 1 (freeze), 4 (location), 2 (name), 5 (phone) and 6. Slot 6 is cast to View rather than
    // TextView.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag after mapBindings has placed it in slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough here because there is nothing finer-grained to track.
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
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
