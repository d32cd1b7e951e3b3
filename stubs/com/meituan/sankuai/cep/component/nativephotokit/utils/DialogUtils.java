// Stand-in for the photo kit's dialog helper (utils.DialogUtils), which the tree lacks.
package com.meituan.sankuai.cep.component.nativephotokit.utils;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogUtils {
    public static void dismissDialog(DialogInterface dialog) {
        if (dialog instanceof Dialog && ((Dialog) dialog).isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignore) {
            }
        }
    }
}
