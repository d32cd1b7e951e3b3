/*
 * Runs once the write-storage permission is granted, and either opens the long-press save dialog
 * or writes the held bitmap to the image directory. In the dialog branch, the dialog's save action
 * goes back through downloadImage with fromLongClick false, so this callback runs a second time
 * and takes the else branch. In the direct branch, the file name is the current epoch milliseconds
 * plus the path's extension, with a fallback to .png. A toast then reports whether the save
 * worked.
 */
package cn.quavedex.dxs.activity;

import android.graphics.Bitmap;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.dialog.WebViewLongClickDialog2;
import cn.quavedex.dxs.library.util.BitmapFileUtils;
import cn.quavedex.dxs.library.util.StorageUtil;
import cn.quavedex.dxs.util.FileUtils2;
import cn.quavedex.dxs.util.ToastUtils;

import java.io.File;
import java.util.Date;

class DownloadPermissionCallback implements BaseBindingActivity.PermissionGrantedListener {
    final ImageViewActivity imageActivity;

    final boolean fromLongClick;
    final String imagePath;
    final Bitmap bitmap;

    DownloadPermissionCallback(ImageViewActivity activity, boolean fromLongClick, String imagePath, Bitmap bitmap) {
        this.imageActivity = activity;
        this.fromLongClick = fromLongClick;
        this.imagePath = imagePath;
        this.bitmap = bitmap;
    }

    @Override
    public void superPermission() {
        if (fromLongClick) {
            // The dialog is kept on the activity and is built from the activity's current page
            // path, not from imagePath.
            imageActivity.webViewLongClickDialog = new WebViewLongClickDialog2(imageActivity, imageActivity.imagePaths.get(imageActivity.currentPosition), true);
            imageActivity.webViewLongClickDialog.setDialogCallback(new DownloadDialogListener(this));
            imageActivity.webViewLongClickDialog.show();
        } else {
            // A null bitmap saves nothing and shows no toast.
            if (bitmap != null) {
                String timestamp = "" + new Date().getTime();
                int dotIndex = imagePath.lastIndexOf(".");
                // For example, "photo.jpg" gives ".jpg" and a path with no dot gives ".png". Any
                // suffix that FileUtils2 does not accept as an image suffix is also replaced by
                // ".png".
                String imageSuffix = dotIndex >= 0 ? imagePath.substring(dotIndex) : ".png";
                if (!FileUtils2.isImageFile(imageSuffix)) {
                    imageSuffix = ".png";
                }
                String fileName = timestamp + imageSuffix;
                boolean result = BitmapFileUtils.saveBitmap(DxsApplication.getInstance(),
                        bitmap, new File(StorageUtil.getImageDir(), fileName).getAbsolutePath());
                if (result) {
                    ToastUtils.showLong(imageActivity.getApplicationContext(),
                            imageActivity.getResources().getString(R.string.save_pic_to_gallary_success));
                } else {
                    ToastUtils.showLong(imageActivity.getApplicationContext(),
                            imageActivity.getResources().getString(R.string.save_pic_to_gallary_fail));
                }
            }

        }
    }
}
