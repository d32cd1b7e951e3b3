package cn.quavedex.dxs.library.util;

import android.os.Environment;

import java.io.File;

/**
 * 用户保存的文件(网页长按保存的图片、查看大图时保存的图片)的目录: 外部存储的 Pictures/dxs,
 * 图片在其下的 image 目录。init 在应用初始化时建好目录, 取目录时不存在也会再建。
 */
public class StorageUtil {

    private static final String APP_DIR = "dxs";
    private static final String IMAGE_DIR = "image";

    public static void init() {
        getStorageDir();
        getImageDir();
    }

    public static File getStorageDir() {
        return mkdirs(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_DIR));
    }

    public static File getImageDir() {
        return mkdirs(new File(getStorageDir(), IMAGE_DIR));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
