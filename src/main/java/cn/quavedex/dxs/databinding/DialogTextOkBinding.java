/*
 * Binds a dialog layout made of a root RelativeLayout and two TextViews, found by the ids
 * text_content and tv_ok. mapBindings fills a three-slot array: slot 0 is the root, and slots 1
 * and 2 come from sViewsWithIds. The two TextViews go to the parent constructor in slot order,
 * while the root stays private here. Nothing is observed and no variable is stored, so the
 * lifecycle reduces to setting the flag, scheduling a rebind and clearing the flag.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class DialogTextOkBinding extends JumpToLoginDialogBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The slot numbers must agree with the indexes read in the private constructor and with the
    // array size of 3 passed to mapBindings.
    sViewsWithIds.put(R.id.text_content, 1);
    sViewsWithIds.put(R.id.tv_ok, 2);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView0;

  public DialogTextOkBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogTextOkBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Drops the lookup tag from the root after mapBindings has placed it in slot 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the library can return it later for the same view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resetting to 0x1, not OR-ing, means any earlier pending bits are replaced by the single
        // rebind-all bit.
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
