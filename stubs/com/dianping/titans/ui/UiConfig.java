// Stand-in for the Titans SDK's page UI config (ui.UiConfig), which the tree lacks: only held by the page.
package com.dianping.titans.ui;

public class UiConfig {
}
