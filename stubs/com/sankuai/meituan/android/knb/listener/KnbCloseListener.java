// Stand-in for KNB's listener (listener.KnbCloseListener), which the tree lacks: the page is about to close (true: handled).
package com.sankuai.meituan.android.knb.listener;

public interface KnbCloseListener {
    boolean onClose();
}
