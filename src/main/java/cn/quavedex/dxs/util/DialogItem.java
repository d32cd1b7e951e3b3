/*
 * Pairs a dialog with a mutable priority so that DialogList can order queued dialogs, highest
 * value first.
 */
package cn.quavedex.dxs.util;

import cn.quavedex.dxs.base.BaseDialog;

/**
 * 类描述：cn.quavedex.dxs.util
 *  统一管理 dialog实体类
 */
public class DialogItem{
    private BaseDialog dialog;
    private Priority priority;


    public void setDialog(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public DialogItem(BaseDialog dialog, Priority priority) {
        this.dialog = dialog;
        this.priority = priority;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * Wraps an int so the priority can be changed in place; DialogList reorders only on add, so a
     * change takes effect at the next add.
     */
    public static class Priority {
        public int value = 0;

        public Priority(int value) {
            this.value = value;
        }
    }

}
