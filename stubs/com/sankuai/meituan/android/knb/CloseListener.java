// Stand-in for KNB's page close listener (knb.CloseListener), which the tree lacks: the helper's name of listener.KnbCloseListener.
package com.sankuai.meituan.android.knb;

import com.sankuai.meituan.android.knb.listener.KnbCloseListener;

public interface CloseListener extends KnbCloseListener {
}
