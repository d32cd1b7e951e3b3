// Stand-in for SmartRefreshLayout 1.x DensityUtil under the shrunk name the app calls (util.b); not served by any registry.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class b {
    /** dp to px */
    public int a(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
