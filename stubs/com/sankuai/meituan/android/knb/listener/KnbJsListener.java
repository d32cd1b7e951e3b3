// Stand-in for KNB's listener (listener.KnbJsListener), which the tree lacks: whether the page's WebView ignores touches.
package com.sankuai.meituan.android.knb.listener;

public interface KnbJsListener {
    boolean shouldFilterTouch();
}
