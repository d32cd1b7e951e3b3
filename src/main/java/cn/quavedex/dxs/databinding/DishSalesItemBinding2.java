/*
 * Binds a list row whose LinearLayout root is handed to the parent as its container, together with
 * three TextViews for an ordinal, a dish name and a sales value. mapBindings returns four slots:
 * slot 0 is the root and slots 1–3 come from the ids below. No variables or observed fields exist,
 * so the dirty flag only marks a pending rebind, which executeBindings clears.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class DishSalesItemBinding2 extends ItemDishesAnalysisTopByTypeListBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_ordinal_value, 1);
    sViewsWithIds.put(R.id.tv_dish_name, 2);
    sViewsWithIds.put(R.id.tv_sales_value, 3);
  }

  public DishSalesItemBinding2(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DishSalesItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order rather than slot order. For
    // example, slot 2 (tv_dish_name) goes second and slot 1 (tv_ordinal_value) third, so
    // reordering the ids above requires changing these indexes too.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // The root was already passed up as container, so its lookup tag is cleared through that
    // inherited field.
    this.container.setTag(null);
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
