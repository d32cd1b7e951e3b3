// Stand-in for the Titans SDK's navigator title bar callback (widget.titlebar.TitleBarCallback), which the tree lacks: only named by the title bar factory contract.
package com.dianping.titans.widget.titlebar;

public interface TitleBarCallback {
}
