// Stand-in for KNB's listener (listener.KnbDownloadListener), which the tree lacks: a page's download.
package com.sankuai.meituan.android.knb.listener;

public interface KnbDownloadListener {
}
