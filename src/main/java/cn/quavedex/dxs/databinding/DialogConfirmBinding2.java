/*
 * Binds a dialog layout whose root RelativeLayout holds two TextViews registered under the ids
 * textView3 and tvConfirm. Construction maps the view tree into a three-slot array, with the root
 * at slot 0 and the id-mapped views at slots 1 and 2. It passes the two TextViews to the parent
 * constructor and keeps the root in a private field. With no variables or observed fields, the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class DialogConfirmBinding2 extends UnbindCompletedDialogBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The numbers are slots in the array that mapBindings returns; the private constructor reads
    // the same slots back when casting.
    sViewsWithIds.put(R.id.textView3, 1);
    sViewsWithIds.put(R.id.tvConfirm, 2);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView0;

  public DialogConfirmBinding2(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DialogConfirmBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that the view-tree lookup relied on once the root has been captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single bit and means rebind everything; requestRebind then schedules
        // executeBindings.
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
