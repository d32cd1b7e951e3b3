/*
 * Static helpers that report storage and memory figures and format byte counts for display. The
 * external-storage queries check the mount state first and return -1 when storage is unmounted,
 * while the internal ones query the data directory directly. DownloadHelper uses
 * getExternalAvailableBytes for its free-space check.
 */
package cn.quavedex.dxs.network.download;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class StorageUtil {

    /**
     * Returned by the external queries when storage is not mounted, so callers comparing sizes see
     * a negative byte count.
     */
    private static final int UNKNOWN_SIZE = -1;

    private static DecimalFormat INTEGER_FORMAT = new DecimalFormat("#0");

    private static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#0.#");

    /**
     * 判断外部媒体存储是否可用
     *
     * @return 返回boolean
     */
    public static boolean isExternalStorageMounted() {
        final String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取外部存储可用容量
     *
     * @return 返回long
     */
    public static long getExternalAvailableBytes() {
        if (isExternalStorageMounted()) {
            File externalDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalDirectory.getPath());
            // Block size and count are held as long before multiplying, so the product cannot
            // overflow int: 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000.
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            return (availableBlocks * blockSize);
        }

        return UNKNOWN_SIZE;
    }

    /**
     * 内部存储可用容量
     *
     * @return 返回long
     */
    public static long getInternalAvailableBytes() {
        // Unlike the external variants there is no mount check, so this never returns
        // UNKNOWN_SIZE.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 得到手机内sd卡的容量
     *
     * @return sd卡大小
     */
    public static long getExternalTotalBytes() {
        if (isExternalStorageMounted()) {
            File externalDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalDirectory.getPath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            // Total capacity, counting used blocks as well, unlike the available count above.
            return (totalBlocks * blockSize);
        }

        return UNKNOWN_SIZE;
    }

    /**
     * 得到内部存储空间的容量
     *
     * @return 内部存储大小
     */
    public static long getInternalTotalBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获得可用的内存
     *
     * @return 可用内存
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is already in bytes, so no conversion is needed, unlike getTotalMemory.
        return mi.availMem;
    }

    /**
     * 格式化文件大小，大于0且小于1024字节时单位是B，小于1MB时单位是K，
     * 小于1GB时单位是M，否则单位是G
     *
     * @param size         文件的原始大小
     * @param isInteger    是否是整数
     * @return 格式化后的字符串
     */
    public static String formatSize(long size, boolean isInteger) {
        DecimalFormat formater;
        // The integer pattern rounds to whole units and the decimal one keeps at most one digit:
        // 1536 bytes gives "2K" or "1.5K".
        if (isInteger) {
            formater = INTEGER_FORMAT;
        } else {
            formater = DECIMAL_FORMAT;
        }
        String fileSizeString;
        // Zero fails the size > 0 test and falls through to the K branch, so formatSize(0, true)
        // gives "0K" rather than "0B".
        if (size < 1024L && size > 0) {
            fileSizeString = formater.format((double) size) + "B";
        } else if (size < 1024 * 1024L) {
            fileSizeString = formater.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024L) {
            fileSizeString = formater.format((double) size / (1024 * 1024)) + "M";
        } else {
            // Division uses double so large values keep their fraction: 1,610,612,736 bytes gives
            // "1.5G" with the decimal pattern.
            fileSizeString = formater.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
        return fileSizeString;
    }

    /**
     * 读取/proc/meminfo文件中的内存大小
     */
    public static long getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        long totalBytes = 0;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            firstLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
            int start = firstLine.indexOf("MemTotal:");
            String totalMem = firstLine.substring(start);
            localBufferedReader.close();
            // Stripping every non-digit from a line such as "MemTotal: 3882000 kB" leaves 3882000,
            // giving 3,975,168,000 bytes.
            int memTotal = Integer.parseInt(totalMem.replaceAll("\\D+", ""));
            totalBytes = memTotal * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return totalBytes;
    }
}
