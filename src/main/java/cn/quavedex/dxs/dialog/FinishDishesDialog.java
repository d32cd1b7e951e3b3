/*
 * Dialog that shows a finished-dish count in large text and closes itself three seconds after
 * show, using a Handler on the Looper the caller passes in. show() stretches the window to full
 * screen, picks a text size from the size of the count and posts the delayed close. A click on
 * imageView closes the dialog at once and drops the pending message.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.FinishDishesAnalyseBinding;
import cn.quavedex.dxs.util.DensityUtils;

/**
 * Description: 完成菜品弹窗
 */
@BindLayout(R.layout.dialog_finish_dishes_analyse)
public class FinishDishesDialog extends BaseDialog<FinishDishesAnalyseBinding> {

    /**
     * Only identifies the auto-close message so that a click can find and remove it.
     */
    private static final int MSG_DISMISS = 100;
    private static final long DISMISS_DELAY_MILLIS = 3000;

    /**
     * Set to null once the auto-close runs or a click cancels it.
     */
    private Handler handler;
    private int number;

    public FinishDishesDialog(Context context, int number, Looper looper) {
        super(context);
        this.number = number;

        binding.textView.setText(String.valueOf(number));

        // Any message on this handler closes the dialog and drops the reference to the handler.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                dismiss();
                handler = null;
            }
        };

    }

    /**
     * Three bands by value: 7 gives 100, 42 gives 85, and 128 gives 65 and also moves guideline2
     * to begin at 110dp and guideline1 to end at 70dp.
     */
    private void updateTextSize() {
        if (number < 10) {
            binding.textView.setTextSize(100);
        } else if (number < 100) {
            binding.textView.setTextSize(85);
        } else {
            binding.textView.setTextSize(65);
            binding.guideline2.setGuidelineBegin(DensityUtils.dpToPx(110));
            binding.guideline1.setGuidelineEnd(DensityUtils.dpToPx(70));
        }
    }

    @Override
    public void show() {
        super.show();
        // Size and window changes happen after super.show(). Any Throwable is swallowed, and a
        // failure before the last line also skips scheduling the auto-close.
        try {
            updateTextSize();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            getWindow().setAttributes(attributes);
            handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY_MILLIS);
        } catch (Throwable throwable) {

        }
    }


    /**
     * Updates only the text; the size band is chosen again on the next show().
     */
    public void setNumber(int number) {
        this.number = number;
        binding.textView.setText(String.valueOf(number));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.imageView};
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        dismiss();
        // 取消尚未发送的自动关闭消息
        if (handler != null && handler.hasMessages(MSG_DISMISS)) {
            handler.removeMessages(MSG_DISMISS);
            handler = null;
        }
    }
}
