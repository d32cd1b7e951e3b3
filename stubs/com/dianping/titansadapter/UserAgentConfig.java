// Stand-in for the Titans adapter's user agent setting (titansadapter.UserAgentConfig), which the tree lacks: the app's provider (knb.listener.KnbUserAgentListener) gives what the page adds to the WebView's user agent.
package com.dianping.titansadapter;

import com.sankuai.meituan.android.knb.listener.KnbUserAgentListener;

public class UserAgentConfig {
    private static KnbUserAgentListener provider;

    public static void setUserAgentProvider(KnbUserAgentListener userAgentProvider) {
        provider = userAgentProvider;
    }

    public static String getUserAgent() {
        return provider == null ? "" : provider.getUserAgent();
    }
}
