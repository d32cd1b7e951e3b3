// Stand-in for KNB's default page engine (knb.KnbLifecyclePage, which the tree lacks): the same page as KnbModernPage.
package com.sankuai.meituan.android.knb;

import android.content.Context;

class KnbLifecyclePage extends KnbModernPage {
    KnbLifecyclePage(Context context, KNBWebHost host) {
        super(context, host);
    }
}
