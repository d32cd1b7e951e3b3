/*
 * Agreement dialog for buying SMS whose only click view is agreeText. onViewClicked dismisses the
 * dialog only when the clicked view's id is tv_ok.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogBuySmsAgreementBinding;

@BindLayout(R.layout.dialog_buy_sms_agreement)
public class BuySmsAgreementDialog extends BaseDialog<DialogBuySmsAgreementBinding> {

    public BuySmsAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        // Returns a single view, so no other view in the layout is offered for click handling.
        return new View[]{binding.agreeText};
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        int i = v.getId();
        if (i == R.id.tv_ok) {
            dismiss();
        }
    }
}
