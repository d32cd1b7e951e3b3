package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogMsgReadConfirmBinding;

/**
 * 发票相关的提示框: 显示一条消息, 确定时回调 TipsListener(可不设), 取消只关闭。
 */
@BindLayout(R.layout.dialog_msg_read_confirm)
public class InvoiceAlertDialog extends BaseDialog<DialogMsgReadConfirmBinding> {

    public interface TipsListener {
        void onConfirm();
    }

    private TipsListener tipsListener;

    public InvoiceAlertDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        binding.messageView.setText(message);
    }

    public void setTipsListener(TipsListener listener) {
        this.tipsListener = listener;
    }

    @Override
    protected void initViews() {
        binding.titleView.setText("提示");
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.cancelButton, binding.confirmButton};
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        dismiss();
        if (v == binding.confirmButton && tipsListener != null) {
            tipsListener.onConfirm();
        }
    }
}
