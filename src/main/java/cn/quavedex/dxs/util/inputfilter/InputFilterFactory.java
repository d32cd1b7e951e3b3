package cn.quavedex.dxs.util.inputfilter;

import android.text.InputFilter;

import cn.quavedex.dxs.util.EmojiInputFilter;

/**
 * 输入框过滤器: 拒绝输入表情。
 */
public class InputFilterFactory {

    public static InputFilter createInputFilter() {
        return new EmojiInputFilter(true);
    }
}
