/*
 * Binds the silent-notice dialog layout into DialogSilentNoticeBinding. It maps six inner views
 * (close and icon images, title and content texts, a split line and a confirm view) plus the root
 * RelativeLayout into seven slots. The private constructor passes the six to the parent and clears
 * the root's tag. No variables or observables are declared, so bindings only toggle dirtyFlags.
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

public class NoticeDialogBinding extends DialogSilentNoticeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.close, 1);
    viewIdMap.put(R.id.notice_icon, 2);
    viewIdMap.put(R.id.notice_title, 3);
    viewIdMap.put(R.id.notice_content, 4);
    viewIdMap.put(R.id.split_line, 5);
    viewIdMap.put(R.id.confirm, 6);
  }
  @NonNull
  private final RelativeLayout containerLayout;

  private long dirtyFlags = -1;

  public NoticeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one slot for the root plus one for each of the six ids mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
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

  private NoticeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.containerLayout = (android.widget.RelativeLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
