package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds activity_order_detail: the views with ids go into the fields of ActivityOrderDetailBinding; it binds no variables.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_order_detail_order_number, 1);
    sViewsWithIds.put(R.id.detail_layout, 2);
    sViewsWithIds.put(R.id.tv_order_detail_trade_time, 3);
    sViewsWithIds.put(R.id.tv_pay_amount, 4);
    sViewsWithIds.put(R.id.tv_order_detail_pay_type, 5);
    sViewsWithIds.put(R.id.tv_order_detail_order_content, 6);
    sViewsWithIds.put(R.id.tv_order_content_count, 7);
    sViewsWithIds.put(R.id.address_text, 8);
    sViewsWithIds.put(R.id.remark_text, 9);
  }

  private long mDirtyFlags = -1;

  public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
}
