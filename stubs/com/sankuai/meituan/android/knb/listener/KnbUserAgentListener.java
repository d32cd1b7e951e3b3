// Stand-in for the KNB SDK's user-agent provider listener, which the tree lacks under any name: getUserAgent() answers the user agent the container adds.
package com.sankuai.meituan.android.knb.listener;

public interface KnbUserAgentListener {
    String getUserAgent();
}
