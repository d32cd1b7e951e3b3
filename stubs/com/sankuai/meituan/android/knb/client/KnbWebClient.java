// Stand-in for KNB's legacy page client (client.KnbWebClient), which the tree lacks: told when a page starts and ends loading.
package com.sankuai.meituan.android.knb.client;

public interface KnbWebClient {
    void onPageStarted(String url);

    void onPageFinished(String url);
}
