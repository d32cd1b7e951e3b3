/*
 * Keeps the logged-in user's avatar as a file in the app's internal files directory, named from
 * the login phone number plus a fixed suffix. It shows that file, or a remote URL, in ImageViews
 * through Glide with a circle crop. saveUserIcon copies a local image into that file and records
 * its URI in the login info. downloadUserIcon downloads to a timestamped temporary file and moves
 * it in, while fetchUserIcon downloads straight to the final name. Version checks against a stored
 * server version code also live here.
 */
package cn.quavedex.dxs.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.minterface.StringResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 个人头像的下载、读取、更新等工具
 */
public class UserIconUtil {
    public static final String imageDirectory = FileUtils2.getExternalStoragePath()
            + File.separator + "pxkj" + File.separator + "image";
    public static String iconFileName = "dxs_user_icon.jpg";
    public static int iconState = 0;
    public static File getUserIconFile(Context context) {
        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(context);
        // With phone number p, the file is <filesDir>/p_dxs_user_icon.jpg, so each account that
        // logs in on the device keeps its own icon; null means no icon is cached yet for the
        // current user.
        File iconFile = new File(context.getFilesDir().getAbsolutePath(), loginInfoBean.getPhoneNum() + "_" + iconFileName);
        if (iconFile.exists()) {
            return iconFile;
        }

        return null;
    }

    /**
     * Compares with the server version code kept in PosDataStore.
     */
    public static boolean isAppUpdateNeeded(Context context) {

        int serverVersionCode = PosDataStore.getServerVersionCode();
        return isAppVersionBelow(context, serverVersionCode);

    }

    /**
     * True only when the installed versionCode is strictly lower than the given one; equal versions or
     * a failed package lookup give false.
     */
    public static boolean isAppVersionBelow(Context context, int versionCode) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            int installedVersionCode = pi.versionCode;
            // For example, installed 41 against 42 returns true, while 42 or 43 against 42 falls
            // through to false.
            if (installedVersionCode < versionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void loadUserIcon(Activity context, final ImageView img) {
        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(context);
        final String url = loginInfoBean.getPicture();
        loadImage(context, url, img);
    }

    public static boolean showCachedUserIcon(Activity context, final ImageView imageView) {
        File iconFile = getUserIconFile(context);
        // Disk and memory caching are both skipped, so an icon overwritten at the same path is
        // decoded again rather than shown stale. The result is true whenever a cached file was
        // found and handed to Glide.
        if (iconFile != null) {
            Glide.with(context)
                    .load(iconFile)
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                    .skipMemoryCache(true)
                    .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
                    .into(imageView);

            return true;
        }

        return false;
    }


    public static void ensureIconFile(String defaultImageName) {
        Context context = DxsApplication.getInstance().getApplicationContext();
        // Works on the bare name given, not the per-user name. A missing file is created and gets
        // a fixed four-byte ASCII marker; write failures are only logged.
        File iconFile = new File(context.getFilesDir(), defaultImageName);
        if (!iconFile.exists()) {
            try {
                iconFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(iconFile);
                fos.write("jjje".getBytes());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                FileInputStream fis = new FileInputStream(iconFile);
                byte[] b = new byte[100];
                fis.read(b);
                String s = String.valueOf(b);
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean showCachedUserIconOrNot(Activity context, final ImageView imageView, boolean hasCache) {
        File iconFile = getUserIconFile(context);

        if (iconFile != null) {
            Glide.with(context)
                    .load(iconFile)
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                    .skipMemoryCache(true)
                    .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
                    .into(imageView);

            return true;
        }

        return false;

    }

    public static File getOrCreateIconFile(Context context) {
        // Uses the shared name without the phone prefix. The return inside finally hands back the
        // File even when createNewFile throws, so the file may still not exist on return.
        File iconFile = new File(context.getFilesDir().getAbsolutePath(), iconFileName);
        if (!iconFile.exists()) {
            try {
                iconFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                return iconFile;
            }
        }

        return iconFile;
    }


    public static void downloadUserIcon() {
        Context context = DxsApplication.getInstance().getApplicationContext();
        final LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(context);
        if (!TextUtils.isEmpty(loginInfoBean.getPicture())) {
            // Downloads to a name like <millis>portrait2.jpg, which never matches the final icon
            // name. onSuccess then copies the download over the per-user icon, and delete=true
            // removes the download.
            String filePrefix = new Date().getTime() + "";
            FileUtils2.downloadFile(context, loginInfoBean.getPicture(),
                    context.getFilesDir().getPath(), filePrefix + "portrait2.jpg", new StringResultCallback() {
                        @Override
                        public void onSuccess(String filePath) {
                            File originFile = new File(context.getFilesDir(), loginInfoBean.getPhoneNum() + "_" + iconFileName);
                            originFile.exists();

                            File from = new File(filePath);
                            if (from.exists()) {
                                copyFile(filePath, originFile.getPath(), true);
                            }
                        }

                        // A failed download leaves the existing icon file untouched.
                        @Override
                        public void onFail() {
                        }
                    });
        }
    }

    public static void saveUserIcon(String uri, String sPath) {
        Context context = DxsApplication.getInstance().getApplicationContext();
        LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(context);
        // The login record is updated and saved before the copy. Since delete is false, sPath
        // itself is kept.
        loginInfoBean.setPicture(uri);
        LoginSession.saveLoginInfoBean(context, loginInfoBean);

        //设置本地头像文件
        File originFile = new File(context.getFilesDir(), loginInfoBean.getPhoneNum() + "_" + iconFileName);
        copyFile(sPath, originFile.getPath(), false);

    }

    public static void loadImage(Activity context, final String url, final ImageView img) {
        // Loads the URL fresh every time, bypassing disk and memory cache, and crops it to a
        // circle; loadUserIcon feeds it the picture URL from the login info.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
                .into(img);
    }

    public static void fetchUserIcon(final Context context, final IconCallback callback) {
        final LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(context);
        // Downloads directly to the per-user icon name, so a success replaces the cached icon in
        // place. Both outcomes are only forwarded, so callback must not be null.
        FileUtils2.downloadFile(context, LoginSession.getLoginInfo(context).getPicture(), context.getFilesDir().getAbsolutePath(),
                loginInfoBean.getPhoneNum()+ "_" + iconFileName, new StringResultCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        callback.onSuccess(filePath);
                    }

                    @Override
                    public void onFail() {
                        callback.onFail();
                    }
                });
    }

    private static void copyToIconFile(String sPath) {
        Context context = DxsApplication.getInstance().getApplicationContext();
        File originFile = new File(context.getFilesDir(), iconFileName);
        copyFile(sPath, originFile.getPath(), true);
    }

    /**
     * 复制文件
     */
    public static void copyFile(String sPath, String tPath, boolean delete) {
        // Empty paths or a missing source return silently, leaving the target as it was.
        if (StringUtils.isEmpty(sPath)) {
            return;
        }
        if (StringUtils.isEmpty(tPath)) {
            return;
        }
        String sourceFile = sPath;
        String targetFile = tPath;

        File sfile = new File(sourceFile);
        File tfile = new File(targetFile);
        if (!sfile.exists()) {
            return;
        }
        // An existing target is deleted and recreated, so past this point the old icon is gone
        // even if the copy below fails.
        if (tfile.exists()) {
            boolean b = tfile.delete();
        }
        try {
            boolean b = tfile.createNewFile(); //创建目标文件
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(sfile);
            fo = new FileOutputStream(tfile);
            BufferedInputStream in = new BufferedInputStream(fi);
            BufferedOutputStream out = new BufferedOutputStream(fo);
            int len;
            // Copies in 2048-byte chunks until read returns -1; a 5000-byte file is written as
            // 2048, 2048 and 904 bytes.
            byte[] tmp = new byte[2048];
            while ((len = in.read(tmp)) != -1) {
                out.write(tmp, 0, len);
            }
            out.flush();
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
                if (fo != null) {
                    fo.close();
                }
                // This runs in finally, so with delete set the source is removed whether or not
                // the copy succeeded.
                if (delete) {
                    sfile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the result of fetchUserIcon: the downloaded file path on success, or a failure
     * signal with no detail.
     */
    public interface IconCallback {
        void onSuccess(String filePath);

        void onFail();
    }
}
