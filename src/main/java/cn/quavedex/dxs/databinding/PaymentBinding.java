/*
 * Binds the order-payment layout into ActivityOrderBinding. The layout has a ScrollView root and
 * twenty-one inner views: title, date and price texts, an invoice row, three CheckedTextViews in
 * an inviter group, agent, region, name and phone rows with their inputs, and a pay button.
 * mapBindings walks the root once and fills a 22-slot array. The private constructor casts each
 * slot to its widget type and passes it to the parent, keeping the root itself. No variables
 * exist, so the binding methods only manage dirtyFlags.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import cn.quavedex.dxs.R;

public class PaymentBinding extends ActivityOrderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Ids take slots 1 to 21 and the ScrollView root takes slot 0, which gives the count of 22
    // passed to mapBindings.
    viewIdMap.put(R.id.title, 1);
    viewIdMap.put(R.id.date, 2);
    viewIdMap.put(R.id.price, 3);
    viewIdMap.put(R.id.invoice_container, 4);
    viewIdMap.put(R.id.invoice_icon, 5);
    viewIdMap.put(R.id.invoice_describe, 6);
    viewIdMap.put(R.id.inviter_container, 7);
    viewIdMap.put(R.id.none, 8);
    viewIdMap.put(R.id.agent, 9);
    viewIdMap.put(R.id.meituan, 10);
    viewIdMap.put(R.id.ll_content_container, 11);
    viewIdMap.put(R.id.agent_container, 12);
    viewIdMap.put(R.id.agent_et, 13);
    viewIdMap.put(R.id.agent_split_line, 14);
    viewIdMap.put(R.id.region_container, 15);
    viewIdMap.put(R.id.region_et, 16);
    viewIdMap.put(R.id.name_container, 17);
    viewIdMap.put(R.id.name_et, 18);
    viewIdMap.put(R.id.phone_container, 19);
    viewIdMap.put(R.id.phone_et, 20);
    viewIdMap.put(R.id.btn_pay, 21);
  }
  @NonNull
  private final ScrollView scrollView;

  private long dirtyFlags = -1;

  public PaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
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
    // There are no variables to assign, so any id is accepted without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is ever registered and false reports that
    // nothing needs rebinding.
    return false;
  }

  private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, which sorts by id name, not slot. The first
    // argument is slot 9 (agent, a CheckedTextView) and the last is slot 1 (title). For example,
    // name_container is slot 17 and goes thirteenth, after agent, agent_container, agent_et,
    // agent_split_line, btn_pay, date, inviter_container, invoice_container, invoice_describe,
    // invoice_icon, ll_content_container and slot 10.
    super(bindingComponent, root, 0
        , (android.widget.CheckedTextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.EditText) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.CheckedTextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.EditText) bindings[18]
        , (android.widget.CheckedTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.EditText) bindings[20]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[1]
        );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    // Clearing the root's tag after mapping lets setRootTag store this binding on the root view
    // instead.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
