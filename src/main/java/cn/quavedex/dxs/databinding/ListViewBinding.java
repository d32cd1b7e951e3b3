/*
 * Binds a layout whose root view is itself a ListView, passing it to ActivityBigRegionBinding.
 * viewIdMap is null because no inner ids are mapped, so mapBindings returns a single slot holding
 * the root. dirtyFlags starts nonzero, is set by invalidateAll and is cleared by executeBindings.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ListViewBinding extends ActivityBigRegionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1;

  public ListViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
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

  private ListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root, so the ListView given to the parent is root itself. The tag is then
    // cleared through the parent's listView field, since there is no separate container.
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[0]
        );
    this.listView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
