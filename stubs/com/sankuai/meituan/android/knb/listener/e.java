// Stand-in for the KNB SDK's user-agent provider listener (called as knb.listener.e), which the tree lacks under any name: a() answers the user agent the container adds.
package com.sankuai.meituan.android.knb.listener;

public interface e {
    String a();
}
