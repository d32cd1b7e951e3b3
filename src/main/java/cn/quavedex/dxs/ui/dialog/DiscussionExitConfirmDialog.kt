package cn.quavedex.dxs.ui.dialog

import android.content.Context
import android.view.View
import cn.quavedex.dxs.R
import cn.quavedex.dxs.annotation.BindLayout
import cn.quavedex.dxs.base.BaseDialog
import cn.quavedex.dxs.databinding.DialogDisussionExitConfirmBinding

@BindLayout(R.layout.dialog_disussion_exit_confirm)
class DiscussionExitConfirmDialog(context: Context) :
    BaseDialog<DialogDisussionExitConfirmBinding>(context) {

    interface OnDialogClickListener {
        fun onConfirm()
    }

    var listener: OnDialogClickListener? = null

    override fun initView() {
    }

    /**
     * Only these two views reach onViewClick.
     */
    override fun bindOnClickListener(): Array<View> {
        return arrayOf(bindingView.tvCancel, bindingView.tvOk)
    }

    override fun onViewClick(v: View?) {
        super.onViewClick(v)
        when (v) {
            bindingView.tvCancel -> dismiss()
            // The listener runs before the dialog closes. With no listener set, OK only closes it.
            bindingView.tvOk -> {
                listener?.onConfirm()
                dismiss()
            }
        }
    }

    /**
     * A null hint clears the shown text.
     */
    fun setHintText(hintText: String?) {
        bindingView.tvContent.text = hintText
    }
}
