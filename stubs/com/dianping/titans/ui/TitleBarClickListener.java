// Stand-in for the Titans SDK's title bar setting (ui.TitleBarClickListener, called as titans.ui.d), which the tree lacks: the icons of the back and close buttons.
package com.dianping.titans.ui;

public class TitleBarClickListener {
    private int backIconRes;
    private int closeIconRes;
    private int customBackIconRes;

    public void setBackIconRes(int res) {
        backIconRes = res;
    }

    public void setCloseIconRes(int res) {
        closeIconRes = res;
    }

    public void setCustomBackIconRes(int res) {
        customBackIconRes = res;
    }

    public int getBackIconRes() {
        return backIconRes;
    }
}
