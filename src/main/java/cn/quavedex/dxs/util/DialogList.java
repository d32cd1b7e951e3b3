/*
 * Queues an activity's dialogs so they show one at a time in priority order. add inserts a dialog,
 * sorts the queue and sets this list as the dialog's dismiss callback. showDialogQueue shows the
 * head, and afterDismiss drops the closed dialog and shows the next. The activity is held through
 * a WeakReference, so the queue does not keep it from being collected, and cancelAll stops further
 * dialogs from appearing.
 */
package cn.quavedex.dxs.util;

import cn.quavedex.dxs.base.BaseBindingActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 类描述：cn.quavedex.dxs.util
 * 用来管理对话框队列
 */
public class DialogList extends LinkedList<DialogItem> implements CallbackDialog.DismissCallback {

    private boolean isShowing;
    private boolean cancelAll;//拒绝执行
    private WeakReference<BaseBindingActivity> weakReferenceActivity;

    public DialogList(BaseBindingActivity activity) {
        this.weakReferenceActivity = new WeakReference<>(activity);
    }

    @Override
    public void afterDismiss(CallbackDialog d) {
        isShowing = false;
        // The dismissed dialog is found by identity rather than taken from the head, because a
        // later add may have sorted a higher-priority item in front of it.
        Iterator<DialogItem> iterator = iterator();
        while (iterator.hasNext()) {
            DialogItem next = iterator.next();
            if (next.getDialog() == d) {
                iterator.remove();
                break;
            }
        }
        showDialogQueue();
    }

    public boolean isCancelAll() {
        return cancelAll;
    }

    public void setCancelAll(boolean cancelAll) {
        this.cancelAll = cancelAll;
    }

    /**
     * Shows the head only when nothing is showing, the queue is not cancelled, and the activity is
     * still referenced and alive. While a dialog shows, nothing changes; otherwise isShowing is reset to false.
     */
    public void showDialogQueue() {
        if (isShowing) {
            return;
        }
        if (!cancelAll &&
                !this.isEmpty() && this.weakReferenceActivity.get() != null
                && this.weakReferenceActivity.get().isAlive()) {
            // After sorting, the head is the highest-priority item; it stays in the list until its
            // dialog is dismissed.
            this.get(0).getDialog().show();
            isShowing = true;
        } else {
            isShowing = false;
        }
    }


    @Override
    public boolean add(DialogItem dialogItem) {
        super.add(dialogItem);
        dialogItem.getDialog().setDismissCallback(this);

        // Sorts in descending order of value. Collections.sort is stable, so equal priorities keep
        // their insertion order; e.g. values 1, 5, 5 added in that order end up as the first 5,
        // the second 5, then 1.
        Collections.sort(this, new Comparator<DialogItem>() {
            @Override
            public int compare(DialogItem o1, DialogItem o2) {
                int a = o2.getPriority().value;
                int b = o1.getPriority().value;
                return a - b;
            }
        });
        return true;
    }

}
