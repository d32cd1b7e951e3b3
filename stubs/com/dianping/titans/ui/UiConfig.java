// Stand-in for the Titans SDK's page UI config (ui.UiConfig), which the tree lacks: background colour and title bar visibility of a page.
package com.dianping.titans.ui;

public class UiConfig {
    public int backgroundColor = android.graphics.Color.WHITE;
    public boolean titleBarVisible = true;
}
