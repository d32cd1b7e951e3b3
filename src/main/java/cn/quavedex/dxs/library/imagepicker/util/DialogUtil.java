/*
 * Builds and shows a two-button confirmation dialog. showCommonDialog calls createCommonDialog,
 * which inflates the layout, sizes it to the screen width and wires both buttons. showCommonDialog
 * then makes the dialog ignore outside touches and shows it. Each button dismisses the dialog
 * before calling its callback method.
 */
package cn.quavedex.dxs.library.imagepicker.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quavedex.dxs.library.R;
import cn.quavedex.dxs.library.imagepicker.callback.SafeClickListener;

public class DialogUtil {

    public interface DialogCallback {
        /**
         * 点击确认按钮的回调
         */
        void onConfirm();

        /**
         * 点击取消按钮的回调
         */
        void onCancel();
    }

    /**
     * The callback is captured by both button listeners and read only at click time, so a null
     * callback just skips the notification.
     */
    private static Dialog createCommonDialog(final Context context,
                                             CharSequence msgText,
                                             CharSequence confirmText,
                                             CharSequence cancelText,
                                             final DialogCallback callback) {
        final Dialog alertDialog = new Dialog(context, R.style.custom_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);
        TextView tvMsg = contentView.findViewById(R.id.textView3);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        View vSplit = contentView.findViewById(R.id.v_split);
        // The content view is given the full screen width and a height that wraps its content.
        int screenWidth = cn.quavedex.dxs.util.DensityUtils.getScreenWidth(context);
        alertDialog.addContentView(contentView, new ViewGroup.LayoutParams(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMsg.setGravity(Gravity.CENTER);//提示信息居中
        if (cancelText == null) { //取消按钮为空的时候，隐藏取消按钮
            tvCancel.setVisibility(View.GONE);
            vSplit.setVisibility(View.GONE);
        }
        tvMsg.setText(msgText);
        tvCancel.setText(cancelText);
        tvOk.setText(confirmText);
        // Each button has its own SafeClickListener, which drops a second tap within 1000 ms, so a
        // double tap cannot dismiss the dialog and call back twice.
        tvCancel.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (alertDialog != null) {
                    // Dismissal comes first, so the dialog is already closing when onCancel runs;
                    // the confirm button follows the same order.
                    alertDialog.dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            }
        });
        tvOk.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            }
        });
        return alertDialog;
    }


    /**
     * 弹出公共的Dialog
     *
     * @param context     上下文，不能为空
     * @param msg         文本信息
     * @param rightText   确认按钮的文本
     * @param leftText    取消按钮文本，若传递null值，则隐藏取消按钮
     * @param dialogClick Dialog的回调，若为null值，则点击事件为：dismiss dialog
     */
    public static void showCommonDialog(Context context, CharSequence msg, CharSequence rightText, CharSequence leftText, DialogCallback dialogClick) {
        Dialog dialog = createCommonDialog(context, msg, rightText, leftText, dialogClick);
        // Outside touches do not close the dialog, but the back key is not blocked here, and
        // closing it that way calls neither callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
