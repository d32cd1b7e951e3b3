// Stand-in for the Titans adapter's user agent setting (titansadapter.UserAgentConfig), which the tree lacks: the app's provider (knb.listener.e) gives what the page adds to the WebView's user agent.
package com.dianping.titansadapter;

import com.sankuai.meituan.android.knb.listener.e;

public class UserAgentConfig {
    private static e provider;

    public static void setUserAgentProvider(e userAgentProvider) {
        provider = userAgentProvider;
    }

    public static String getUserAgent() {
        return provider == null ? "" : provider.a();
    }
}
