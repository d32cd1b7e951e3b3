/*
 * Binds the home screen: a HomeSmartRefreshLayout root, a RelativeLayout at slot 1 containing an
 * included title bar layout, and a RecyclerView. The included layout arrives as its own
 * ViewHomeHeadTitleBarBinding and is registered as local field 0, so its changes pass through
 * onFieldChange and set bit 0x1. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are each forwarded to that child binding. This keeps the included views
 * refreshed in the same pass as this binding.
 */
package cn.quavedex.dxs.databinding;

import android.view.View;

import cn.quavedex.dxs.R;

public class HomeListBinding extends FragmentHomeTwoBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Inside the view at slot 1, the child tagged view_home_head_title_bar, which has the layout
    // view_home_head_title_bar, is bound as a nested binding into slot 2 of the four-slot array.
    sIncludes.setIncludes(1, 
        new String[] {"view_home_head_title_bar"},
        new int[] {2},
        new int[] {R.layout.view_home_head_title_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recylerview, 3);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView1;

  public HomeListBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HomeListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, covering one observed field: the title bar binding, numbered
    // 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (cn.quavedex.dxs.databinding.ViewHomeHeadTitleBarBinding) bindings[2]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        , (cn.quavedex.dxs.view.HomeSmartRefreshLayout) bindings[0]
        );
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    // refreshLayout is the root passed from slot 0, so its lookup tag is cleared through the
    // inherited field.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the rebind-all bit, one above the title bar's 0x1. The child is invalidated
        // separately because this flag does not cover its own bindings.
        mDirtyFlags = 0x2L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding still reports pending work when only the included binding is dirty.
    if (titleBar.hasPendingBindings()) {
        return true;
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
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the title bar, is observed; any other id returns false.
        return onTitleBarChanged((cn.quavedex.dxs.databinding.ViewHomeHeadTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onTitleBarChanged(cn.quavedex.dxs.databinding.ViewHomeHeadTitleBarBinding TitleBar, int fieldId) {
    switch (fieldId) {
      // field id 0 means every property of the included binding changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that the change dirtied this binding and that a
        // rebind is needed.
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding observes under the same lifecycle as this one.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings immediately after this binding's flags are cleared, in the
    // same pass.
    executeBindingsOn(titleBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBar
    flag mapping end*/
}
