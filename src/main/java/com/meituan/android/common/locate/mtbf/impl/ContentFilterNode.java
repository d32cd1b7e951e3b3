/*
 * Shortens package prefixes inside a stack-trace buffer in place, replacing each occurrence of a
 * known prefix with a short tag as one step of a padding-node chain. Any error during replacement
 * is logged and swallowed, so the buffer may be left partly rewritten.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.BasePaddingNode;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.HashMap;

/**
 * 内容过滤接口实现类
 *
 */
public class ContentFilterNode extends BasePaddingNode<StringBuilder> {
    private static final String TAG = "ContentFilterNode>";

    /**
     * Maps a full package prefix to its short tag; lookups iterate this table, so the order in
     * which prefixes are applied is the HashMap's iteration order.
     */
    private static final HashMap<String, String> KEY_WORD_TABLE = new HashMap<String, String>();

    static {
        KEY_WORD_TABLE.put("com.meituan.android.common.locate", "mt$l");
        KEY_WORD_TABLE.put("com.sankuai.meituan.location.collector", "mt$c");
        KEY_WORD_TABLE.put("java.util.concurrent", "j$uc");
        KEY_WORD_TABLE.put("android.location", "a$l");
    }

    private void filterWithKeyTable(StringBuilder stackTrace) {
        if (null == stackTrace) {
            return;
        }
        for (String keyword : KEY_WORD_TABLE.keySet()) {
            String replace = KEY_WORD_TABLE.get(keyword);

            int startIndex = stackTrace.indexOf(keyword);
            while (startIndex > -1) {
                stackTrace.replace(startIndex, startIndex + keyword.length(), replace);

                // Resumes the search just past the inserted tag rather than at the old keyword
                // end, because the buffer shrank; e.g. "android.location.X" becomes "a$l.X" and
                // searching restarts at index 0 + 3 = 3.
                startIndex = stackTrace.indexOf(keyword, startIndex + replace.length());
            }
        }

    }

    @Override
    public void proceed(StringBuilder object) {
        try {
            filterWithKeyTable(object);
        } catch (Throwable e) {
            LogUtils.d(TAG + e.getMessage());
        }
    }
}
