/*
 * Binds the freeze-shop dialog layout, with one text view and cancel and confirm views, into
 * DialogFreezeShopBinding. mapBindings fills four slots, and the private constructor passes slots
 * 1 to 3 up and keeps the root RelativeLayout at 0. The binding holds no data, so dirtyFlags only
 * tracks whether executeBindings has run since the last invalidateAll.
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

public class FreezeShopDialogBinding extends DialogFreezeShopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.textView3, 1);
    viewIdMap.put(R.id.tvDialogFreezeShopCancel, 2);
    viewIdMap.put(R.id.tvDialogFreezeShopConfirm, 3);
  }
  @NonNull
  private final RelativeLayout containerLayout;

  private long dirtyFlags = -1;

  public FreezeShopDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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
    // The flag is set before requestRebind, so hasPendingBindings reports true from here until the
    // scheduled executeBindings clears it. requestRebind is called outside the lock.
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

  private FreezeShopDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here slot order and parameter order agree: textView3, cancel, confirm.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.containerLayout = (android.widget.RelativeLayout) bindings[0];
    // The tag on the root layout has already been read by mapBindings and is cleared before
    // setRootTag stores this binding on the root view.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
