/*
 * Full-screen dialog asking the user to accept the privacy terms. The constructor sizes it to the
 * screen and passes the launch tips string to HtmlTextHelper with a handler that opens
 * PrivacyActivity by key. The cancel and confirm click views dismiss the dialog and then report
 * the choice through the CancellableCallback set by setCallback.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.PrivacyActivity;
import cn.quavedex.dxs.activity.train.Sort;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.databinding.PrivacyDialogBinding;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.HtmlTextHelper;

@BindLayout(R.layout.dialog_privacy)
public class PrivacyDialog extends BaseDialog<PrivacyDialogBinding> {
    private CancellableCallback callback3;

    public PrivacyDialog(Context context) {
        super(context);
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
        // The lambda is called with a key and a span. "sw_service" opens PrivacyActivity with
        // Sort.ONE and "privacy" opens it with Sort.TWO, while any other key does nothing.
        HtmlTextHelper.setHtmlText(binding.textView3,
                context.getString(R.string.app_launch_tips),
                (key, span) -> {
                    if ("sw_service".equals(key)) {
                        ServerConfig.getProtocolUrls().getUsageUrl();
                        PrivacyActivity.launch(context, Sort.ONE);
                    } else if ("privacy".equals(key)) {
                        ServerConfig.getProtocolUrls().getPrivacyUrl();
                        PrivacyActivity.launch(context, Sort.TWO);
                    }
                }
        );
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        // textView1 and textView2 are the click views, and their ids tv_cancel and tv_ok select
        // the branch below.
        View[] views = new View[2];
        views[0] = binding.textView1;
        views[1] = binding.textView2;
        return views;
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Dismisses first, then notifies; a null callback just closes the dialog.
                dismiss();
                if (callback3 != null) {
                    callback3.onCancel();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (callback3 != null) {
                    callback3.onConfirm();
                }
                break;
        }
    }

    /**
     * Replaces any earlier callback; only the latest one is notified.
     */
    public void setCallback(CancellableCallback callback) {
        this.callback3 = callback;
    }
}
