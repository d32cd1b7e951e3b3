/*
 * Full-screen dialog explaining a permission request. setMessage fills the text, setCallback
 * registers a CancellableCallback, and the two click views map to cancel and confirm by their ids.
 * Each click dismisses first and then notifies the callback, if one is set.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogPermissionHintBinding;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.util.DensityUtils;

@BindLayout(R.layout.dialog_permission_hint)
public class PermissionHintDialog extends BaseDialog<DialogPermissionHintBinding> {
    /**
     * Null until setCallback is called, and until then clicks only dismiss.
     */
    private CancellableCallback callback2;

    public PermissionHintDialog(Context context) {
        super(context);
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(width, height));
    }

    @Override
    protected void initViews() {

    }

    public void setMessage(String message) {
        binding.textView3.setText(message);
    }

    @Override
    protected View[] getClickViews() {
        // textView1 and textView2 are the click views, and onViewClicked tells cancel from confirm
        // by the ids tv_cancel and tv_ok.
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
                // Dismisses before notifying, so the callback runs after the dialog has been asked
                // to close.
                dismiss();
                if (callback2 != null) {
                    callback2.onCancel();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (callback2 != null) {
                    callback2.onConfirm();
                }
                break;
        }
    }

    /**
     * Replaces any earlier callback; only the latest one is notified.
     */
    public void setCallback(CancellableCallback callback) {
        this.callback2 = callback;
    }
}
