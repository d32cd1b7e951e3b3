/*
 * Binds an entrance list whose root LinearLayout holds three entries registered as ll_entrance_qa,
 * ll_entrance_food_safe and ll_entrance_help_center. mapBindings fills four slots, with the root
 * at 0 and the entries at 1–3. The constructor casts each slot to its widget type and passes them
 * up in the parent's parameter order. Nothing is observed and no variable is stored, so rebinding
 * only clears the dirty flag.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class EntranceListBinding extends ViewEntranceBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers here are read back in the constructor, and the array size of 4 passed to
    // mapBindings must cover the highest slot plus the root.
    sViewsWithIds.put(R.id.ll_entrance_qa, 1);
    sViewsWithIds.put(R.id.ll_entrance_food_safe, 2);
    sViewsWithIds.put(R.id.ll_entrance_help_center, 3);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;

  public EntranceListBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EntranceListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: slot 2 (food safe) first, then slot 3 (help
    // center), then slot 1 (qa). Slots 1 and 2 are cast to RelativeLayout and slot 3 to
    // LinearLayout, so changing a view's type in the layout means changing its cast.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the single rebind-all bit; executeBindings, run later by requestRebind, clears it.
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
