/*
 * Length filter that rejects an over-long insertion completely, where a plain LengthFilter keeps
 * the part that fits, and shows the message as a toast.
 */
package cn.quavedex.dxs.util.filter;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;

import cn.quavedex.dxs.util.ToastUtils;

public class LengthLimitFilter extends InputFilter.LengthFilter {

    private int maxLength;
    private String message;

    public LengthLimitFilter(int max, String message) {
        super(max);
        // getMax() is only available from API 21
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            maxLength = max;
        }
        this.message = message;
    }

    private void showMessage(@NonNull String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int max;
        int dLength;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            max = getMax();
            dLength = dest.length();
        } else {
            max = maxLength;
            dLength = dest.length();
        }
        // This is max minus the text's length after the edit. With max 10, a dest of 8 and 3 new
        // characters replacing nothing, 10 - (8 - 0 + 3) = -1, so the insertion is rejected; the
        // same 3 characters replacing a 2-character selection give 1 and are allowed.
        if (max - (dLength - (dend - dstart) + (end - start)) < 0) {
            showMessage(message);
            source = "";
        }
        return source;
    }
}
