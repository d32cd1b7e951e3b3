/*
 * Orders entries by the natural String order of their keys, and a null key throws
 * NullPointerException. Because Collections.sort is stable, running this after a value sort leaves
 * entries ordered by key and then by value.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.util.Comparator;
import java.util.Map;

final class KeyComparator implements Comparator<Map.Entry<String, String>> {
    final SignatureBuilder outer;
    
    KeyComparator(final SignatureBuilder outer) {
        this.outer = outer;
    }
    
    private static int compareKeys(final Map.Entry<String, String> entry, final Map.Entry<String, String> entry2) {
        return entry.getKey().compareTo(entry2.getKey());
    }
    
    @Override
    public final int compare(final Map.Entry<String, String> o, final Map.Entry<String, String> o2) {
        return compareKeys(o, o2);
    }
}
