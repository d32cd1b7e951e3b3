// Stand-in for the photo kit's list helper (utils.ListUtils), which the tree lacks.
package com.meituan.sankuai.cep.component.nativephotokit.utils;

import java.util.Collection;

public final class ListUtils {
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
