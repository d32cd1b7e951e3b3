/*
 * Handles a tap on an item's unbind button. It logs the click with that entry's user id and
 * creates the activity's dialog on first use. Before showing the dialog, it sets a confirm
 * callback for this entry's phone and position, and a dismiss listener that resets this item's
 * button background. The dialog is made non-dismissable, and its callbacks are replaced on every
 * tap.
 */
package cn.quavedex.dxs.activity.function.unbind;

import cn.quavedex.dxs.adapter.UnbindAdapter;
import cn.quavedex.dxs.dialog.UnbindDialog;
import cn.quavedex.dxs.platform.statistics.PageStats;

import java.util.HashMap;

class UnbindClickListener implements UnbindAdapter.OnUnbindClickListener {
    final UnbindActivity activity;
    UnbindClickListener(UnbindActivity activity){
        this.activity = activity;
    }
    @Override
    public void onUnbindClick(int position, UnbindAdapter.UnbindViewHolder holder) {
        String phone = activity.dataList.get(position).getPhoneNum();
        if (activity.unbindDialog == null) {
            activity.unbindDialog = new UnbindDialog(activity.getContext());
        }
        HashMap<String,Object> customMessage = new HashMap<>();
        customMessage.put("unbindUserId",activity.dataList.get(position).getUserId());
        PageStats.logModelClick(activity.getPageInfo(),activity.getCid(),
                "b_eco_dq9lv0eg_mc",customMessage);
        activity.unbindDialog.setDismissable(false);
        UnbindConfirmListener callback = new UnbindConfirmListener(this,phone,position);
        activity.unbindDialog.setDismissCallback(callback);
        activity.unbindDialog.setOnDismissListener(new ItemBackgroundResetListener(this,holder));
        activity.unbindDialog.show();
    }
}
