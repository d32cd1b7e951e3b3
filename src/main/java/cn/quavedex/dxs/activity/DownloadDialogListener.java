/*
 * Connects the save action of the long-press dialog back to ImageViewActivity.downloadImage. It
 * reuses the path and bitmap held by the permission callback and passes fromLongClick false.
 */
package cn.quavedex.dxs.activity;

import cn.quavedex.dxs.dialog.WebViewLongClickDialog2;

class DownloadDialogListener implements WebViewLongClickDialog2.OnSaveListener {
    final DownloadPermissionCallback callback;

    DownloadDialogListener(DownloadPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSave() {
        callback.imageActivity.downloadImage(callback.imagePath, callback.bitmap, false);
    }
}
