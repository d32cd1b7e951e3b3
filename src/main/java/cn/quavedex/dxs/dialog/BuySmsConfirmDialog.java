/*
 * Shows a confirmation dialog whose four texts are filled from the constructor arguments through
 * bindData. A click on the tv_ok id dismisses the dialog and then fires the OnConfirmListener
 * registered through setDismissCallback. A click on the tv_cancel id only dismisses it.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.BuySmsConfirmBinding;

@BindLayout(R.layout.dialog_buy_sms_confirm)
public class BuySmsConfirmDialog extends BaseDialog<BuySmsConfirmBinding> {
    /**
     * bindData runs as soon as super returns, so the texts are set before any caller can show the
     * dialog. The arguments map in order: tip to confirmText, shopName to shopAddress,
     * canBuyAmount to messageCount, and perPrice to totalPrice.
     */
    public BuySmsConfirmDialog(Context context, String tip, String shopName, String canBuyAmount, long perPrice) {
        super(context);
        bindData(tip, shopName, canBuyAmount, perPrice);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.titleText, binding.hintText};
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                // The listener is optional; when set, it is notified only after the dialog has
                // been dismissed.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * totalPrice is read as hundredths and printed with two decimals under the default locale.
     * Both branches of the ternary give the same string: 50 passes the <=100 test and becomes 0.5,
     * shown as "0.50"; 1999 takes the other branch and becomes 19.99, shown as "19.99". Each value
     * is then placed into the string resources' format patterns.
     */
    public void bindData(String confirmText, String shopAddress, String messageCount, long totalPrice) {
        binding.confirmText.setText(confirmText);
        binding.messageText.setText(String.format(getContext().getResources().getString(R.string.shop_address_title), shopAddress));
        binding.codeText.setText(String.format(context.getString(R.string.buy_message_count_title), messageCount));
        binding.cancelText.setText(String.format(context.getString(R.string.buy_message_pay_title), totalPrice<=100?String.format("%.2f",Double.parseDouble(""+totalPrice)*0.01):String.format("%.2f",totalPrice*0.01)));
    }

    public void setDismissCallback(OnConfirmListener callback) {
        confirmListener = callback;
    }

    /**
     * Set only by setDismissCallback and stays null until then.
     */
    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

}
