/*
 * Input filter that, when enabled, rejects an edit whose inserted text is exactly one of the code
 * points collected in a static set of emoji and symbol characters. The static initializer builds
 * the set once, from single code points and inclusive ranges, and stores each entry as a
 * one-code-point String. filter logs the inserted chars and lengths, then compares the whole
 * inserted text against the set. Filtering is off unless it is enabled through the boolean
 * constructor or setFilterEnabled.
 */
package cn.quavedex.dxs.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {
    private boolean filterEnabled;
    private static Set<String> emojiSet = new HashSet<>();
    private static Set<CodePointRange> rangeSet = new HashSet<CodePointRange>();

    // 需要过滤的表情码点
    static {
        // Ranges are inclusive and some overlap, such as 0x1F600..0x1F636 and 0x1F601..0x1F64F;
        // the set keeps each code point only once.
        addEmojiRange(emojiSet, 0x1F601, 0x1F64F);
        addEmojiRange(emojiSet, 0x2702, 0x27B0);
        addEmojiRange(emojiSet, 0x1F680, 0x1F6C0);
        addEmoji(emojiSet, 0x24C2);
        addEmojiRange(emojiSet, 0x1F170, 0x1F251);
        addEmojiRange(emojiSet, 0x1F600, 0x1F636);
        addEmojiRange(emojiSet, 0x1F681, 0x1F6C5);

        addEmojiRange(emojiSet, 0x1F30D, 0x1F567);
        addEmoji(emojiSet, 0x1F004);
        addEmoji(emojiSet, 0x1F0CF);
        addEmojiRange(emojiSet, 0x1F300, 0x1F30D);
        addEmojiRange(emojiSet, 0x1F5FB, 0x1F5FF);

        addEmoji(emojiSet, 0x00A9);
        addEmoji(emojiSet, 0x00AE);
        addEmoji(emojiSet, 0x0023);
        addEmoji(emojiSet, 0x203C);
        addEmoji(emojiSet, 0x2049);
        addEmoji(emojiSet, 0x20E3);
        addEmoji(emojiSet, 0x2122);
        addEmoji(emojiSet, 0x2139);
        addEmojiRange(emojiSet, 0x2194, 0x2199);
        addEmojiRange(emojiSet, 0x21A9, 0x21AA);
        addEmojiRange(emojiSet, 0x231A, 0x231B);
        addEmojiRange(emojiSet, 0x23E9, 0x23EC);
        addEmoji(emojiSet, 0x23F0);
        addEmoji(emojiSet, 0x23F3);
        addEmojiRange(emojiSet, 0x25AA, 0x25AB);
        addEmojiRange(emojiSet, 0x25FB, 0x25FE);
        addEmojiRange(emojiSet, 0x2600, 0x26FE);
        addEmojiRange(emojiSet, 0x2934, 0x2935);
        addEmojiRange(emojiSet, 0x2B05, 0x2B07);
        addEmojiRange(emojiSet, 0x2B1B, 0x2B1C);
        addEmoji(emojiSet, 0x2B50);
        addEmoji(emojiSet, 0x2B55);
        addEmoji(emojiSet, 0x3030);
        addEmoji(emojiSet, 0x303D);
        addEmoji(emojiSet, 0x3297);
        addEmoji(emojiSet, 0x3299);
    }

    public EmojiInputFilter() {
    }

    public EmojiInputFilter(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    private static void addEmojiRange(Set<String> emojiSet, int min, int max) {
        if (emojiSet != null && min <= max) {
            for (int i = min; i <= max; ++i) {
                // Building the String from a code point turns supplementary values such as 0x1F601
                // into a two-char surrogate pair, which matches how they arrive in the inserted
                // text. A min greater than max adds nothing.
                emojiSet.add(new String(new int[]{i}, 0, 1));
            }
        }
    }

    private static void addEmoji(Set<String> emojiSet, int emoji) {
        if (emojiSet != null) {
            emojiSet.add(new String(new int[]{emoji}, 0, 1));
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (filterEnabled) {
            for (int i=0;i<source.length();i++) {
                LogUtil.errorConsoleOnly(Integer.toHexString(source.charAt(i)));
            }
            LogUtil.errorConsoleOnly(source.toString()+" length： "+source.toString().length()
                    +" ；bytes length： "+source.toString().getBytes().length);
            // The lookup uses the whole inserted text, so only an insertion made of a single
            // listed code point is dropped; pasted text that mixes one with other characters is
            // kept as it is. Returning an empty string discards the insertion.
            if (emojiSet.contains(source.toString())) {
                return "";
            }
        }

        return source;

    }

    private class CodePointRange {
        int start;
        int end;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CodePointRange) {
                CodePointRange cpr = (CodePointRange)obj;
                if (cpr.start == start && cpr.end == end)
                    return true;
            }

            return super.equals(obj);
        }
    }


}
