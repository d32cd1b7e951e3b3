/*
 * Click listener for one option row that forwards the row's position to the adapter's dialog
 * listener.
 */
package com.meituan.android.yoda.widget.tool;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    private final ConfirmDialogBuilder.OptionAdapter owner;
    private final int position;

    private ButtonClickListener(ConfirmDialogBuilder.OptionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnClickListener create(ConfirmDialogBuilder.OptionAdapter owner, int position){
        return new ButtonClickListener(owner, position);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not at creation; a null listener makes the click a
        // no-op, and null is passed where the DialogInterface would go.
        if (owner.listener != null) {
            owner.listener.onClick(null, position);
        }
    }
}
