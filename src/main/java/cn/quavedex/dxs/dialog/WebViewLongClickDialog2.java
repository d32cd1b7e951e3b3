/*
 * Action sheet for a long-pressed web image, 80% of the screen wide with wrapped height. The image
 * address comes from a WebView hit result or a URL passed to the constructor. Save either hands
 * off to an OnSaveListener or saves the image itself. A data:image address is decoded from Base64
 * and written to the storage directory; any other address is fetched by FileUtils2, through
 * saveImageFromUrl when useStream is true and otherwise downloaded into imageDir. A toast reports
 * the outcome.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.databinding.DialogWebviewLongclickBinding;
import cn.quavedex.dxs.library.util.BitmapFileUtils;
import cn.quavedex.dxs.library.util.StorageUtil;
import cn.quavedex.dxs.minterface.StringResultCallback;
import cn.quavedex.dxs.util.BitmapUtil;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.FileUtils2;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;

import java.io.File;
import java.util.Date;

@BindLayout(R.layout.dialog_webview_longclick)
public class WebViewLongClickDialog2 extends BaseDialog<DialogWebviewLongclickBinding> {

    /**
     * Target folder for the non-stream download path, built once from the external storage path
     * when the class loads.
     */
    public final static String imageDir = FileUtils2.getExternalStoragePath() + "/cn.quavedex.dxs/image";
    private WebViewLongClickDialog2.OnSaveListener listener;
    private WebView.HitTestResult hitResult;
    private String url;

    /***
     * 为 true 时直接按地址保存图片，否则下载到 imageDir
     */
    private boolean useStream;

    /**
     * Width is 0.8 of the screen, so 1080 gives 864 pixels; the height follows the content.
     */
    public WebViewLongClickDialog2(Context context, WebView.HitTestResult hitResult) {
        super(context);
        this.hitResult = hitResult;
        int width = DensityUtils.getScreenWidth(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public WebViewLongClickDialog2(Context context, String url) {
        super(context);
        this.url = url;
        int width = DensityUtils.getScreenWidth(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * isGetStream selects saveImageFromUrl instead of the download into imageDir.
     */
    public WebViewLongClickDialog2(Context context, String url, boolean isGetStream) {
        super(context);
        this.useStream = isGetStream;
        this.url = url;
        int width = DensityUtils.getScreenWidth(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public void setDialogCallback(WebViewLongClickDialog2.OnSaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.actionView, binding.titleView};
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.saveImageTv:
                // Dismissed before saving starts; the toasts that follow use the application
                // context taken through getContext().
                dismiss();
                // A listener takes over saving entirely, and none of the built-in logic below
                // runs.
                if (listener != null) {
                    listener.onSave();
                } else {
                    String imgAddress = "";
                    if (hitResult != null) {
                        imgAddress = hitResult.getExtra();
                    }

                    // A non-empty url wins over the hit-result extra when both are present.
                    if (StringUtils.isNotEmpty(url)) {
                        imgAddress = url;
                    }

                    if (StringUtils.isNotEmpty(imgAddress)) {
                        // Example: for "data:image/png;base64,XYZ" only the text after the first
                        // comma, "XYZ", is decoded. The file is named IMG_ plus the current
                        // milliseconds plus ".png", whatever type the address declares.
                        if (imgAddress.contains("data:image/")) {
                            String imgName = "IMG_" + System.currentTimeMillis() + ".png";
                            File file = new File(StorageUtil.getStorageDir(), imgName);
                            String base64 = imgAddress.substring(imgAddress.indexOf(",") + 1);
                            if (BitmapFileUtils.saveBitmap(DxsApplication.getInstance(),
                                    BitmapUtil.base64ToBitmap(base64),
                                    new File(StorageUtil.getStorageDir(), imgName).getAbsolutePath())) {
                                ToastUtils.showLong(getContext().getApplicationContext(), getContext().getResources().getString(R.string.save_pic_to_gallary_success));
                            } else {
                                ToastUtils.showLong(getContext().getApplicationContext(), getContext().getResources().getString(R.string.save_pic_to_gallary_fail));
                            }
                        } else {
                            // Example: "a/pic.jpg" gives the suffix ".jpg", which is kept if
                            // isImageFile accepts it. For "a/pic.php" the suffix is replaced, so
                            // the name is the current milliseconds plus ".png".
                            String fileName = "" + new Date().getTime();
                            String lastDot = imgAddress.substring(imgAddress.lastIndexOf("."));
                            fileName = fileName + (FileUtils2.isImageFile(lastDot) ? lastDot : ".png");

                            // Both branches report back through StringResultCallback, and each
                            // branch shows the matching success or failure toast.
                            if (useStream) {
                                FileUtils2.saveImageFromUrl(imgAddress, new StringResultCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        ToastUtils.showLong(getContext().getApplicationContext(), getContext().getResources().getString(R.string.save_pic_to_gallary_success));
                                    }
                                    @Override
                                    public void onFail() {
                                        ToastUtils.showLong(getContext().getApplicationContext(), getContext().getResources().getString(R.string.save_pic_to_gallary_fail));
                                    }
                                });

                            } else {
                                FileUtils2.downloadFileWithCallback(getContext(), imgAddress, imageDir, fileName, new StringResultCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        ToastUtils.showLong(getContext().getApplicationContext(), context.getResources().getString(R.string.save_pic_to_gallary_success));
                                    }
                                    @Override
                                    public void onFail() {
                                        ToastUtils.showLong(getContext().getApplicationContext(), context.getResources().getString(R.string.save_pic_to_gallary_fail));
                                    }
                                });
                            }
                        }
                    }
                }
                break;
        }
    }

    public interface OnSaveListener {
        void onSave();
    }
}
