package cn.quavedex.dxs.util.text;

import cn.quavedex.dxs.minterface.TextWatcherAdapter;

/**
 * TextWatcher 的空实现, 只需覆盖用到的方法 (与 TextWatcherAdapter 相同)。
 */
public class SimpleTextWatcher extends TextWatcherAdapter {
}
