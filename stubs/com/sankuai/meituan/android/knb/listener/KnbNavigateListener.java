// Stand-in for KNB's listener (listener.KnbNavigateListener), which the tree lacks: a navigation the page is about to make.
package com.sankuai.meituan.android.knb.listener;

public interface KnbNavigateListener {
}
