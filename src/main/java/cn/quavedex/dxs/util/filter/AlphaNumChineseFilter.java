/*
 * Input filter that accepts an insertion only when the whole source text is ASCII letters, digits
 * or CJK ideographs from U+4E00 to U+9FA5, so pasting "ab!" is dropped whole. A non-empty message
 * is shown as a toast on rejection.
 */
package cn.quavedex.dxs.util.filter;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import cn.quavedex.dxs.util.ToastUtils;

import java.util.regex.Pattern;

public class AlphaNumChineseFilter implements InputFilter {
    private String message;

    public AlphaNumChineseFilter() {
    }

    private void showMessage(@NonNull String str) {
        ToastUtils.showShort(str);
    }

    public AlphaNumChineseFilter(String message) {
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source at 0..0 is a deletion, which is always allowed.
        if ("".equals(source.toString()) && start == 0 && end == 0) {
            return null;
        }
        boolean isValid = Pattern.matches("^[A-Za-z0-9\\u4E00-\\u9FA5]+$", source.toString());
        if (!isValid) {
            if (!TextUtils.isEmpty(message)) {
                showMessage(message);
            }
            return "";
        }
        return null;
    }
}
