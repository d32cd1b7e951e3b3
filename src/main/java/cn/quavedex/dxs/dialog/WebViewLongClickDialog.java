/*
 * Dialog offering actions on an ImageView supplied by the caller, sized to 80% of the screen
 * width. The save id dismisses, snapshots the view through its drawing cache, writes the Bitmap to
 * the gallery and shows a toast for success or failure. The cancel id only dismisses.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogWebviewLongclickBinding;
import cn.quavedex.dxs.library.util.BitmapFileUtils;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.ToastUtils;

@BindLayout(R.layout.dialog_webview_longclick)
public class WebViewLongClickDialog extends BaseDialog<DialogWebviewLongclickBinding> {

    /**
     * The caller's view, not a view inside this dialog, so it is still usable after dismiss. It
     * must be non-null before the save id is clicked.
     */
    ImageView image;

    public WebViewLongClickDialog(Context context, ImageView image) {
        super(context);
        this.image = image;
        int screenWidth = DensityUtils.getScreenWidth(context);
        View root = binding.getRoot();
        // A 1080-pixel screen gives 864 pixels; the cast truncates any fraction.
        setContentView(root, new ViewGroup.LayoutParams((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.actionView, binding.titleView};
    }


    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.saveImageTv:
                dismiss();
                // The cache is switched on first so that getDrawingCache returns a Bitmap of the
                // view's current content.
                image.setDrawingCacheEnabled(true);
                Bitmap bitmap = image.getDrawingCache();
                // The save call returns its result synchronously, so the bitmap is fully used
                // before the cache is switched off in either branch.
                if (BitmapFileUtils.saveBitmapToGallery(getContext(), bitmap)) {
                    image.setDrawingCacheEnabled(false);
                    ToastUtils.showShort(getContext(), context.getResources().getString(R.string.save_pic_to_gallary_success));
                } else {
                    image.setDrawingCacheEnabled(false);
                    ToastUtils.showShort(getContext(), context.getResources().getString(R.string.save_pic_to_gallary_fail));
                }
                break;
            case R.id.cancelTv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
