package cn.quavedex.dxs.minterface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现, 只需覆盖用到的方法。
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
