package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.quavedex.dxs.R;

/**
 * Binds activity_buy_sms: the views with ids go into the fields of ActivityBuySmsBinding; it binds no variables.
 */
public class SelectShopSmsBinding extends ActivityBuySmsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sms_list_view, 1);
    sViewsWithIds.put(R.id.shop_type_icon, 2);
    sViewsWithIds.put(R.id.shop_name_text, 3);
    sViewsWithIds.put(R.id.shop_address_text, 4);
    sViewsWithIds.put(R.id.agreement_check, 5);
    sViewsWithIds.put(R.id.total_price_text, 6);
    sViewsWithIds.put(R.id.used_text, 7);
    sViewsWithIds.put(R.id.shop_info_layout, 8);
    sViewsWithIds.put(R.id.quota_text, 9);
    sViewsWithIds.put(R.id.bt_pay, 10);
    sViewsWithIds.put(R.id.ivBuySmsChangeShop, 11);
    sViewsWithIds.put(R.id.agreement_text, 12);
  }

  private long mDirtyFlags = -1;

  public SelectShopSmsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SelectShopSmsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]);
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
