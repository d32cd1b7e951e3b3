package cn.quavedex.dxs.util;

import android.content.Context;
import android.os.Environment;

import cn.quavedex.dxs.minterface.StringResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载、复制与图片后缀判断。下载在后台线程进行, 结果在主线程回调。
 */
public class FileUtils2 {

    private static OkHttpClient client;

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 后缀(可带点)是否为常见图片格式。
     */
    public static boolean isImageFile(String suffix) {
        if (suffix == null) {
            return false;
        }
        String s = suffix.toLowerCase();
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        return s.equals("png") || s.equals("jpg") || s.equals("jpeg") || s.equals("gif")
                || s.equals("webp") || s.equals("bmp");
    }

    public static void downloadFile(Context context, String url, String dirPath, String fileName,
                                    StringResultCallback callback) {
        download(url, new File(dirPath, fileName), callback);
    }

    public static void downloadFileWithCallback(Context context, String url, String dirPath, String fileName,
                                                StringResultCallback callback) {
        download(url, new File(dirPath, fileName), callback);
    }

    /**
     * 图片存到 外部存储/cn.quavedex.dxs/image 下, 文件名取自地址末段。
     */
    public static void saveImageFromUrl(String url, StringResultCallback callback) {
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = System.currentTimeMillis() + ".png";
        }
        download(url, new File(getExternalStoragePath() + "/cn.quavedex.dxs/image", name), callback);
    }

    /**
     * 复制到 dirPath/fileName; overwrite 为 false 且目标已存在时不复制。
     */
    public static boolean copyFileToPath(File source, String dirPath, String fileName, boolean overwrite) {
        File target = new File(dirPath, fileName);
        if (target.exists() && !overwrite) {
            return false;
        }
        try {
            target.getParentFile().mkdirs();
            InputStream in = new FileInputStream(source);
            try {
                copy(in, target);
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            LogUtil.error("copyFileToPath: " + e);
            return false;
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void download(final String url, final File target, final StringResultCallback callback) {
        ThreadUtils.execute(() -> {
            boolean ok = false;
            try {
                Response response = client().newCall(new Request.Builder().url(url).build()).execute();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        target.getParentFile().mkdirs();
                        copy(response.body().byteStream(), target);
                        ok = true;
                    }
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                LogUtil.error("download " + url + ": " + e);
            }
            final boolean success = ok;
            ThreadUtils.runOnMain(() -> {
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(target.getAbsolutePath());
                } else {
                    callback.onFail();
                }
            });
        });
    }
}
