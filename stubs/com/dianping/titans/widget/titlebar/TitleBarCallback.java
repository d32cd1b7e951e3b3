// Stand-in for the Titans SDK's navigator title bar callback (widget.titlebar.TitleBarCallback), which the tree lacks: the page hears title bar events.
package com.dianping.titans.widget.titlebar;

import org.json.JSONObject;

public interface TitleBarCallback {
    void onTitleBarEvent(JSONObject event);
}
