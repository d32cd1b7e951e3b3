// Stand-in for the verification SDK's web page messenger (com.meituan.android.yoda.interfaces.WebViewMessenger), missing from the tree.
package com.meituan.android.yoda.interfaces;

import org.json.JSONObject;

public interface WebViewMessenger {
    void setCountryCode(String[] country);

    void setCountryCode(JSONObject country);

    void setTitle(String title);

    void setBackground(int color);

    void pageBackTrack();
}
