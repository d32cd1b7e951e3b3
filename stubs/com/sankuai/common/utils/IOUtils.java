// Stand-in for Meituan's com.sankuai.common.utils.IOUtils (bundled SDK not in the tree, not served by any registry).
package com.sankuai.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** Closes, ignoring null and any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
