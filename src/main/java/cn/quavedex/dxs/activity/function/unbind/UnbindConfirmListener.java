/*
 * Confirm callback for one unbind tap, holding the phone and list position captured when the
 * button was tapped. On confirm the dialog is dismissed first. With no network a toast is shown
 * and nothing is sent; otherwise SecretHelper encodes the phone with the string unbindUserHotel
 * and passes the result to UnbindSecretCallback.
 */
package cn.quavedex.dxs.activity.function.unbind;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.dialog.UnbindDialog;
import cn.quavedex.dxs.helper.SecretHelper;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.ToastUtils;

class UnbindConfirmListener implements UnbindDialog.OnConfirmListener{
    final UnbindClickListener clickListener;
    final String phone;
    final int position;
    UnbindConfirmListener(UnbindClickListener listener,String phone,int position){
        this.clickListener = listener;
        this.phone = phone;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        clickListener.activity.unbindDialog.dismiss();
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showShort(clickListener.activity.getContext(), clickListener.activity.getResources().getString(R.string.network_fail_tips));
            return;
        }
        SecretHelper.INSTANCE.encode(phone, "unbindUserHotel", new UnbindSecretCallback(this));
    }
}
