/*
 * Binds a three-TextView dialog layout (title, content, OK) into DialogChangeShopBackBinding. The
 * public constructor maps the views into an array, and the private one passes them to the parent
 * and keeps the root LinearLayout. No variables exist, so binding amounts to setting and clearing
 * dirtyFlags.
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

public class DialogTextBinding extends DialogChangeShopBackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_content, 2);
    viewIdMap.put(R.id.tv_ok, 3);
  }
  @NonNull
  private final LinearLayout containerLayout;

  private long dirtyFlags = -1;

  public DialogTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: the root at 0 plus tv_title, tv_content and tv_ok at 1 to 3. A new id
    // given slot 4 needs this count raised to 5, or the index falls outside the array.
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
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private DialogTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the parent's parameter order: content (2), OK (3), then title (1).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
