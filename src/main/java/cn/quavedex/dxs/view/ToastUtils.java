/*
 * Shows short messages through one shared Toast that uses a custom centred layout. The Toast is
 * built lazily from the application context and reused, with only its duration and text changed on
 * each call. If showing fails with IllegalStateException, the Toast is dropped and rebuilt, up to
 * three retries.
 */
package cn.quavedex.dxs.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;

public class ToastUtils {

    /**
     * Shared by all calls; holding one instance means a new message replaces the text of the Toast
     * already showing.
     */
    private static Toast toast = null;


    private static int retryCount;
    public static void show(String msg) {
        showShort(msg);
    }

    public static void showShort(String msg) {
        // 500 is passed straight to Toast.setDuration.
        showWithDuration(msg, 500);
    }

    public static void showWithDuration(String msg, int time) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // The Toast is rebuilt if it was never made, was discarded after a failure, or lost
            // its custom view.
            if (toast == null || toast.getView() == null) {
                DxsApplication dxsApplication = DxsApplication.getInstance();
                View view = LayoutInflater.from(dxsApplication).inflate(R.layout.dxs_center_toast, null);
                toast = new Toast(dxsApplication);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(view);
            }
            toast.setDuration(time);
            TextView textView = toast.getView().findViewById(R.id.text);
            textView.setText(msg);
            toast.show();
            retryCount = 0;
        }catch (Throwable e){
            // Only IllegalStateException triggers a rebuild and up to three recursive retries
            // before the counter resets; any other Throwable is swallowed with nothing shown.
            if (e instanceof IllegalStateException) {
                toast = null;
                if (retryCount < 3) {
                    retryCount++;
                    showWithDuration(msg, time);
                } else {
                    retryCount = 0;
                }
            }
        }
    }
}
