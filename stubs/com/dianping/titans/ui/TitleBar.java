// Stand-in for the Titans SDK's title bar contract (ui.TitleBar), which the tree lacks.
package com.dianping.titans.ui;

public interface TitleBar {
    void setVisible(boolean visible);

    void setBackgroundColor(int color);

    void setTitleText(String title);
}
