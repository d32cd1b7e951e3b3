/*
 * Binds a layout with one TextView, id phone, inside a root LinearLayout to
 * FragmentFoodSafeExceptionBinding. mapBindings yields two slots, the root and the phone text. The
 * parent receives the text, and this class keeps the root. There are no variables, so
 * executeBindings just marks the binding clean, and invalidateAll marks it dirty again and
 * schedules another pass.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;

public class PhoneBinding extends FragmentFoodSafeExceptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot 1; slot 0 is the root, hence the count of 2 below.
    viewIdMap.put(R.id.phone, 1);
  }
  @NonNull
  private final LinearLayout containerLayout;

  private long dirtyFlags = -1;

  public PhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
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
      // The flag is read under the same lock that executeBindings and invalidateAll use to write
      // it, so the answer reflects the latest completed write.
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

  private PhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single inner view is handed to the parent. A change of its widget type in the layout
    // makes this cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
