// Stand-in for Meituan's com.sankuai.common.utils.CollectionUtils (bundled SDK not in the tree, not served by any registry).
package com.sankuai.common.utils;

import java.util.Collection;

public class CollectionUtils {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
