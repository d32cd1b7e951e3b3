/*
 * Full-screen notice shown after feedback is sent. The constructors optionally set the title, the
 * second text and a ClickCallback, and each one first calls setupContentView to size the content
 * to the screen. Any click passed to onViewClicked dismisses the dialog and then runs the
 * callback, which comes from a constructor or from setDismissCallback, whichever was set last.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogFeedbackSubmitSuccessBinding;
import cn.quavedex.dxs.util.DensityUtils;

/**
 * 反馈成功的弹窗
 */
@BindLayout(R.layout.dialog_feedback_submit_success)
public class FeedbackSuccessDialog extends BaseDialog<DialogFeedbackSubmitSuccessBinding> {

    /**
     * Public and null by default; while null, a click only dismisses.
     */
    public ClickCallback callback4;

    public FeedbackSuccessDialog(Context context) {
        super(context);
        setupContentView();
    }

    public FeedbackSuccessDialog(Context context, String title, String text2) {
        super(context);
        setupContentView();

        binding.textView1.setText(title);
        binding.textView2.setText(text2);

    }
    /**
     * Every constructor calls this before setting any text, so all variants share the same
     * full-screen size.
     */
    private void setupContentView() {
        context = context;
        int w = DensityUtils.getScreenWidth(context);
        int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.textView2};
    }

    @Override
    protected void initViews() {
    }

    /**
     * No id is checked, so any click passed here, such as one on textView2, closes the dialog and
     * fires callback4.
     */
    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        dismiss();
        if(callback4!=null){
            callback4.onClick();
        }
    }

    /**
     * Overwrites any callback passed to a constructor.
     */
    public void setDismissCallback(ClickCallback callback){
        this.callback4 = callback;

    }
    public FeedbackSuccessDialog(Context context, String title, String text2, ClickCallback callback) {
        super(context);
        setupContentView();
        binding.textView1.setText(title);
        binding.textView2.setText(text2);
        this.callback4 = callback;
    }



    /**
     * Sets only the title; textView2 keeps the text from the layout and there is no callback.
     */
    public FeedbackSuccessDialog(Context context, String title) {
        super(context);
        setupContentView();
        binding.textView1.setText(title);
    }


    public FeedbackSuccessDialog(Context context, String title, ClickCallback callback) {
        super(context);
        setupContentView();
        binding.textView1.setText(title);
        this.callback4 = callback;
    }

    public interface ClickCallback {
        void onClick();
    }


}
