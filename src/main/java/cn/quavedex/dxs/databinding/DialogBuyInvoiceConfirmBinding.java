/*
 * Typed access to the ten views of R.layout.dialog_buy_invoice_confirm: title, amount, tax and
 * note texts, an item list with bounded height, a divider, the two buttons and the enclosing
 * layouts. The constructor stores each view in a final field. The static inflate overloads build
 * the dialog layout and bind wraps an existing one. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 */
package cn.quavedex.dxs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.view.MaxHeightRecyclerView;

public abstract class DialogBuyInvoiceConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView taxView;

  @NonNull
  public final MaxHeightRecyclerView itemList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView noteView;

  /**
   * Arguments are positional, and six of them are TextView (titleView, amountView, taxView,
   * cancelButton, confirmButton, noteView). Swapping any two of those still compiles but wires the
   * wrong view, so the argument order must follow the field order exactly. divider is typed View,
   * so that slot accepts any view.
   */
  protected DialogBuyInvoiceConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, RelativeLayout rootLayout,
      LinearLayout contentLayout, TextView amountView, TextView taxView,
      MaxHeightRecyclerView itemList, View divider, TextView cancelButton, TextView confirmButton,
      TextView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.amountView = amountView;
    this.taxView = taxView;
    this.itemList = itemList;
    this.divider = divider;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.noteView = noteView;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater: true adds the dialog views to root, while
   * false uses root only for layout parameters.
   */
  @NonNull
  public static DialogBuyInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBuyInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogBuyInvoiceConfirmBinding)ViewDataBinding.<DialogBuyInvoiceConfirmBinding>inflateInternal(inflater, R.layout.dialog_buy_invoice_confirm, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes a null parent, so layout_ attributes on the dialog layout's root element are not
   * applied at inflation.
   */
  @NonNull
  public static DialogBuyInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBuyInvoiceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DialogBuyInvoiceConfirmBinding)ViewDataBinding.<DialogBuyInvoiceConfirmBinding>inflateInternal(inflater, R.layout.dialog_buy_invoice_confirm, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from R.layout.dialog_buy_invoice_confirm, for example one
   * supplied by the dialog host, without inflating again.
   */
  public static DialogBuyInvoiceConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyInvoiceConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogBuyInvoiceConfirmBinding)bind(bindingComponent, view, R.layout.dialog_buy_invoice_confirm);
  }
}
