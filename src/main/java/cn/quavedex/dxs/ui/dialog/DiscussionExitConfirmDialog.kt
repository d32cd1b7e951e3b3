/*
 * Shows a message with cancel and confirm views inside the bound layout. The base dialog routes
 * clicks on the views returned by getClickViews to onViewClicked. Cancel only closes the dialog,
 * while confirm first notifies the listener and then closes it.
 */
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

    override fun initViews() {
    }

    override fun getClickViews(): Array<View> {
        return arrayOf(binding.cancelView, binding.confirmView)
    }

    override fun onViewClicked(v: View?) {
        super.onViewClicked(v)
        when (v) {
            binding.cancelView -> dismiss()
            binding.confirmView -> {
                // With no listener set, confirm behaves like cancel.
                listener?.onConfirm()
                dismiss()
            }
        }
    }

    fun setHintText(hintText: String?) {
        binding.messageView.text = hintText
    }
}
