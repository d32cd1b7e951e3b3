// Stand-in for Meituan's com.sankuai.common.utils.h under the shrunk name the app calls (collection checks); not served by any registry.
package com.sankuai.common.utils;

import java.util.Collection;

public class h {

    /** isEmpty: true for a null or empty collection. */
    public static boolean a(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
