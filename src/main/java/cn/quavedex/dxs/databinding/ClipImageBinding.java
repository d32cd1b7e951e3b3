/*
 * Binds the clip-image layout into ActivityHeadPortraitModifyBinding and hands it the
 * ClipImageView, the bottom bar and the cancel and clip views. mapBindings fills a five-entry
 * array, with the root LinearLayout at 0 and the four ids at 1 to 4. With no layout variables,
 * executeBindings only resets dirtyFlags, so a rebind never changes a view.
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

public class ClipImageBinding extends ActivityHeadPortraitModifyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.clip_image_view, 1);
    viewIdMap.put(R.id.bottom, 2);
    viewIdMap.put(R.id.cancel, 3);
    viewIdMap.put(R.id.clip, 4);
  }
  @NonNull
  private final LinearLayout containerLayout;

  private long dirtyFlags = -1;

  public ClipImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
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

  private ClipImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order comes from the parent constructor's parameters rather than from the slots.
    // bindings[2], the bottom RelativeLayout, goes first, and the ClipImageView from slot 1 goes
    // last. A wrong index makes the cast throw ClassCastException when the layout is bound.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (cn.quavedex.dxs.view.ClipImageView) bindings[1]
        );
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
