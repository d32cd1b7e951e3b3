/*
 * Input filter that admits only ASCII digits 0 to 9: an insertion with any other character, such
 * as "12a", is dropped whole, and a non-empty message is shown as a toast.
 */
package cn.quavedex.dxs.util.filter;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import cn.quavedex.dxs.util.ToastUtils;

import java.util.regex.Pattern;

public class DigitFilter implements InputFilter {

    private String message;

    public DigitFilter() {
    }


    private void showMessage(@NonNull String str) {
        ToastUtils.showShort(str);
    }

    public DigitFilter(String message) {
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions come in as an empty source at 0..0 and are accepted.
        if ("".equals(source.toString()) && start == 0 && end == 0) {
            return null;
        }
        boolean isValid = Pattern.matches("^[0-9]+$", source.toString());

        if (!isValid) {
            if (!TextUtils.isEmpty(message)) {
                showMessage(message);
            }
            return "";
        }
        return null;
    }
}
