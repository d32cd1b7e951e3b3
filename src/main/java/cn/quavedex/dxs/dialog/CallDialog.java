/*
 * Full-screen dialog whose ok id opens the system dialer with a phone number already filled in,
 * then dismisses; the cancel id only dismisses. The number is a fixed default unless the
 * two-argument constructor receives a non-empty one.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogCallBinding;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

@BindLayout(R.layout.dialog_call)
public class CallDialog extends BaseDialog<DialogCallBinding> {

    /**
     * Fallback number, kept whenever no number or an empty one is passed in.
     */
    private String phoneNumber = "400-000-0000";

    /**
     * The root view gets the full screen width and height from DensityUtils, so the dialog covers
     * the whole screen.
     */
    public CallDialog(Context context) {
        super(context);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenHeigth = DensityUtils.getScreenHeight(context);

        View root = binding.getRoot();
        setContentView(root, new ViewGroup.LayoutParams(screenWidth, screenHeigth));
    }

    private void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // NEW_TASK is set because the stored context may not be an Activity.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first means a device with no app for "tel:" gets a toast instead
        // of an ActivityNotFoundException.
        if (context.getPackageManager().queryIntentActivities(dialIntent, 0).size() > 0) {
            context.startActivity(dialIntent);
        } else {
            ToastUtils.showShort(context, "请先安装电话");
        }
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The dialer is started before the dismiss, so the dialog closes whether or not a
                // dialer was found.
                callPhone();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * this(context) builds and sizes the dialog first. A null or empty phoneNumber leaves the
     * default in place.
     */
    public CallDialog(Context context, String phoneNumber) {
        this(context);
        if (StringUtils.isNotEmpty(phoneNumber))
            this.phoneNumber = phoneNumber;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.titleView, binding.confirmView};
    }
}
