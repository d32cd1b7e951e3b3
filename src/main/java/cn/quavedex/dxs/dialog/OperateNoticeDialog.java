package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogOperateSetNotifyBinding;

/**
 * 新月份提醒设置运营目标: 去设置 -> 回调 setOperate, 暂不设置 -> 只关闭。
 */
@BindLayout(R.layout.dialog_operate_set_nofify)
public class OperateNoticeDialog extends BaseDialog<DialogOperateSetNotifyBinding> {

    public interface OnOperateListener {
        void setOperate();
    }

    private OnOperateListener listener;

    public OperateNoticeDialog(Context context) {
        super(context);
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.notifyOnText, binding.notifyOffText};
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        dismiss();
        if (v == binding.notifyOnText && listener != null) {
            listener.setOperate();
        }
    }
}
