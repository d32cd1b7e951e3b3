// Stand-in for Meituan's com.sankuai.common.utils.CloseableUtils (bundled SDK not in the tree, not served by any registry).
package com.sankuai.common.utils;

import java.io.Closeable;

public class CloseableUtils {

    /** Closes, ignoring null and any IOException. */
    public static void closeQuietly(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
