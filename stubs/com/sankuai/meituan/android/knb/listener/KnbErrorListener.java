// Stand-in for KNB's listener (listener.KnbErrorListener), which the tree lacks: a page's load error.
package com.sankuai.meituan.android.knb.listener;

public interface KnbErrorListener {
}
