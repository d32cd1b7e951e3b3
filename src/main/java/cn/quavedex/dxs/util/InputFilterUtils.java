package cn.quavedex.dxs.util;

import android.text.InputFilter;

/**
 * 输入框过滤器。
 */
public class InputFilterUtils {

    public static class InputFilterFactory {

        /**
         * 拒绝输入表情。
         */
        public static InputFilter createFilter() {
            return new EmojiInputFilter(true);
        }
    }
}
