/*
 * Input filter that keeps an insertion only when every character of the source is a CJK ideograph
 * between U+4E00 and U+9FA5, and shows the message as a toast on every rejection.
 */
package cn.quavedex.dxs.util.filter;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;

import cn.quavedex.dxs.util.ToastUtils;

public class ChineseInputFilter implements InputFilter {

    private String message;

    public ChineseInputFilter() {
    }

    public ChineseInputFilter(String message) {
        this.message = message;
    }

    private void showMessage(@NonNull String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source at 0..0 is a deletion and is let through.
        if ("".equals(source.toString()) && start == 0 && end == 0) {
            return null;
        }
        String speChat = "[\u4e00-\u9fa5]+";
        if (!source.toString().matches(speChat)) {
            showMessage(message);
            return "";
        }
        return null;
    }
}
