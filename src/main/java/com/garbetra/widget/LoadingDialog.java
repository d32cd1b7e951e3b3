/*
 * Shows a loading indicator in a BaseDialog built from its own layout, with no dimming, no window
 * background and outside touches not cancelling it; callers can set an optional message, change
 * cancelability, show and dismiss.
 */
package com.garbetra.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbetra.R;

public class LoadingDialog {
    private BaseDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new BaseDialog.Builder(context)
                .setLayoutId(R.layout.boss_loading)
                .setCanceledOnTouchOutside(false).create();
        Window window = dialog.getWindow();
        // A dim of zero leaves the screen behind undarkened, and a null background leaves only the
        // layout's own drawing visible.
        window.setDimAmount(0.00f);
        window.setBackgroundDrawable(null);
        // The view can be found before show because BaseDialog inflates its content in the
        // constructor.
        ProgressBar progressBar = dialog.findView(R.id.progressBar);
        progressBar.setIndeterminate(true);
    }

    public void setMessage(CharSequence message) {
        TextView textView = dialog.findView(R.id.tvDes);
        if (textView != null) {
            textView.setText(message);
            // An empty or null message hides the text view, so no blank line takes space.
            textView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public void show() {
        dialog.show();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
