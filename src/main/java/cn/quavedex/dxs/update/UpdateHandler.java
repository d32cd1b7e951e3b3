/*
 * Reacts to the result of an update check. When a newer version exists it shows an upgrade dialog,
 * and on confirmation it downloads the APK behind a progress dialog and launches the system
 * installer. The download callbacks drive that progress dialog, which is created on the first
 * progress value and closed on success or failure. When no update exists it may toast a notice and
 * deletes APK files left in the download folder. Cancelling a forced update ends the Activity with
 * RESULT_FORCE_UPDATE.
 */
package cn.quavedex.dxs.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.MainActivity;
import cn.quavedex.dxs.network.download.DownloadHelper;
import cn.quavedex.dxs.update.checker.UpdateChecker;
import cn.quavedex.dxs.update.checker.UpdateInfo;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.ToastUtils;

import java.io.File;

public class UpdateHandler implements UpdateChecker.UpdateCallback {
    /**
     * Result code set on the Activity when the user cancels a forced-update dialog, just before it
     * finishes.
     */
    public static final int RESULT_FORCE_UPDATE = 27;
    private FragmentActivity activity;
    /**
     * When false, as with the one-argument constructor, showMessage shows nothing, so the
     * no-update notice and check errors stay silent.
     */
    private boolean showToast = false;
    private SafeProgressDialog progressDialog;

    public UpdateHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public UpdateHandler(FragmentActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }


    private void downloadApk(String url) {
        // A null or empty URL returns at once, before any progress dialog is created.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Shows the dialog at 0 before the download starts, since updateProgress creates it on
            // its first call.
            updateProgress(0);
            DownloadHelper.INSTANCE.downloadFile(url, new DownloadHelper.DownloadCallback() {
                        @Override
                        public void onProgress(int progress) {
                            updateProgress(progress);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // 关闭进度条对话框
                            dismissProgress();
                            ToastUtils.showCustomLong(errorMsg);
                        }
                        @Override
                        public void onSuccess(String filePath) {
                            // 关闭进度条对话框
                            dismissProgress();
                            // 安装apk
                            installApk(filePath);
                        }
            });

        } catch (Exception e) {
            // Only exceptions thrown while starting the download land here, and the URL is then
            // handed to a browser chooser instead; failures reported later through onFail only
            // toast.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent,"请选择浏览器"));
            } else {
                ToastUtils.showCustomLong("没有匹配的浏览器执行下载");
            }
        }
    }

    private void installApk(String path){
        try {
            Intent intent = new Intent();
            //执行动作
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));
            } else {
                intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
            }
            // After starting the installer the app closes its Activities and resets MainActivity
            // state. Any throwable in this sequence, such as FileProvider rejecting a file outside
            // its configured paths, yields the failure toast.
            activity.startActivity(intent);
            activity.finish();
            AppUtils2.finishAllActivities();
            MainActivity.resetState();
        }catch (Throwable e) {
            ToastUtils.showCustomLong("安装失败");
        }
    }

    private void showMessage(String message) {
        if (showToast && activity != null && !activity.isFinishing()) {
            ToastUtils.showCustomLong(message);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void updateProgress(int progress) {
        // Created lazily once per handler; later calls only move the bar, e.g. onProgress(42) sets
        // it to 42 of 100.
        if (progressDialog == null) {
            progressDialog = new SafeProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(R.string.apk_download);
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
    }

    public String getMimeType(File file) {
        // For "app.apk" the extension is "apk" and the system map supplies its MIME type; an
        // unknown extension yields null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * 清除旧包
     */
    private void clearOldApks() {
        String filePath = DownloadHelper.INSTANCE.getFileDir();
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // Substring match, so names such as "x.apk.tmp" are deleted too; delete
                        // results are ignored.
                        if (f.getName().contains(".apk")) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSucceed(UpdateInfo.VersionInfo info) {
        if (info.isUpdated()) {
            UpgradeAlertDialog.Builder dialogBuilder = new UpgradeAlertDialog.Builder(activity);
            dialogBuilder.setTitle("发现新版本")
                    .setMessage(info.getChangeLog())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Prefers the HTTPS address; a null or empty one falls back to
                            // getApkUrl().
                            String httpsUrl = info.getAppHttpsUrl();
                            String fileUrl;
                            if (TextUtils.isEmpty(httpsUrl)) {
                                fileUrl = info.getApkUrl();
                            } else {
                                fileUrl = httpsUrl;
                            }
                            downloadApk(fileUrl);
                        }
                    });
            if (info.isForced()) {
                // Forced updates store 0 as the check time, whereas choosing "not now" stores the
                // current time.
                UpdateChecker.INSTANCE.updateCheckUpgradeTime(0L);
                // This branch adds no negative button and keeps the builder's cancelable default
                // of true, so pressing back cancels the dialog and this listener ends the Activity
                // with RESULT_FORCE_UPDATE.
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        activity.setResult(RESULT_FORCE_UPDATE);
                        activity.finish();
                    }
                });
            } else {
                // Optional update: the dismiss button records the current time, and the dialog is
                // made non-cancelable, so only the two buttons close it.
                dialogBuilder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateChecker.INSTANCE.updateCheckUpgradeTime(System.currentTimeMillis());
                    }
                })
                        .setCancelable(false);
            }
            dialogBuilder.showWithBackStack();
        } else {
            if (activity != null) {
                showMessage(activity.getString(R.string.no_upgrade_notice));
            }
            clearOldApks();
        }
    }

    @Override
    public void onFailed(String error) {
        showMessage(error);
    }

}
