/*
 * Binds a topic-choice layout, a ListView inside a root LinearLayout, to
 * ActivityTopicChooseBinding. mapBindings walks the root and returns two slots. The ListView in
 * slot 1 goes to the parent, and this class keeps the root. Since the layout declares no
 * variables, the dirty flag is the only state, set by invalidateAll and cleared by
 * executeBindings.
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

public class TpicChooseBinding extends ActivityTopicChooseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot 1 for the list. The root occupies slot 0, which is why 2 is passed to mapBindings.
    viewIdMap.put(R.id.lvTpicChoose, 1);
  }
  @NonNull
  private final LinearLayout containerLayout;

  private long dirtyFlags = -1;

  public TpicChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

  private TpicChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the ListView goes to the parent. The root LinearLayout stays in containerLayout here.
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[1]
        );
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    // Called last, after the fields are set, so the first scheduled executeBindings sees a fully
    // built binding.
    invalidateAll();
  }
}
