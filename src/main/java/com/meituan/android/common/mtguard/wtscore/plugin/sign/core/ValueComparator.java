/*
 * Orders entries by the natural String order of their values, and a null value throws
 * NullPointerException. SignatureBuilder sorts with this first, so a later stable key sort keeps
 * equal keys in value order.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.util.Comparator;
import java.util.Map;

final class ValueComparator implements Comparator<Map.Entry<String, String>> {
    final SignatureBuilder outer;
    
    ValueComparator(final SignatureBuilder outer) {
        this.outer = outer;
    }
    
    private static int compareValues(final Map.Entry<String, String> entry, final Map.Entry<String, String> entry2) {
        return entry.getValue().compareTo(entry2.getValue());
    }
    
    @Override
    public final int compare(final Map.Entry<String, String> o, final Map.Entry<String, String> o2) {
        return compareValues(o, o2);
    }
}
