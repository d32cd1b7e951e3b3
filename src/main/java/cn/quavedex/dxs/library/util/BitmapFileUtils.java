package cn.quavedex.dxs.library.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 把图片存成 JPEG 文件 (默认放在 StorageUtil 的 image 目录), 存好后通知相册扫描该文件。
 * 图片为空或写文件失败时返回 false。
 */
public class BitmapFileUtils {

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, new File(StorageUtil.getImageDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath());
    }

    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    public static boolean saveBitmapToFile(Context context, Bitmap bitmap, String path) {
        return saveBitmap(context, bitmap, path);
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return true;
    }
}
