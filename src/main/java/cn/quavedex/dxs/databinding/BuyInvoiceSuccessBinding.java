package cn.quavedex.dxs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The views of dialog_buy_invoice_success that its screen reads; InvoiceSuccessBinding fills them.
 */
public abstract class BuyInvoiceSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView messageView;

  @NonNull
  public final android.widget.TextView confirmView;

  protected BuyInvoiceSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.support.v7.widget.RecyclerView recyclerView
      , android.widget.TextView messageView
      , android.widget.TextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.confirmView = confirmView;
  }
}
