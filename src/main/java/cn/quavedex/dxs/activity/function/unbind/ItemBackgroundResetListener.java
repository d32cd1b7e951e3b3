/*
 * Restores an unbind item's button background to its default drawable when the shared unbind
 * dialog is dismissed, using the view holder captured when that item's button was tapped.
 */
package cn.quavedex.dxs.activity.function.unbind;

import android.content.DialogInterface;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.UnbindAdapter;

class ItemBackgroundResetListener implements DialogInterface.OnDismissListener{
    final UnbindClickListener clickListener;
    final UnbindAdapter.UnbindViewHolder holder;

    ItemBackgroundResetListener(UnbindClickListener clickListener,UnbindAdapter.UnbindViewHolder holder){
        this.clickListener = clickListener;
        this.holder = holder;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.unbindView.setBackgroundResource(R.drawable.background_item_unbind_button);
    }
}
