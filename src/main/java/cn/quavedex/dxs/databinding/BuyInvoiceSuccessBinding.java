package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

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

  @NonNull
  public static BuyInvoiceSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BuyInvoiceSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_invoice_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuyInvoiceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BuyInvoiceSuccessBinding>inflateInternal(inflater, R.layout.dialog_buy_invoice_success, null, false, DataBindingUtil.getDefaultComponent());
  }
}
