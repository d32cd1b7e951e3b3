package cn.quavedex.dxs.shops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** All the texts a view shows, as a user reads them. */
final class ShopScreens {
    private ShopScreens() {
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
