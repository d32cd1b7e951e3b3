/*
 * Appends encrypted text records to timestamp-named files in one directory per type (0 locate, 1
 * ble, 2 AL), with a separate directory per process. storeResult drives the flow under
 * currentLock: it resolves the directory, and findLatestFile reuses the cached last file or the
 * largest numeric name. isNeedNewRecordFile then decides whether to start a new file. A new file
 * resets the item counter and triggers keepLimitNumFile, which drops files older than 21 days and
 * then the oldest files beyond the count limit. The item counter is a single shared-preferences
 * key used by all three types, and the lastWriteFile fields cache each type's current file between
 * calls.
 */
package com.meituan.android.common.locate.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.cipstorage.n;
import com.meituan.android.cipstorage.r;
import com.meituan.android.cipstorage.u;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.MTDateUtils;
import com.sankuai.meituan.location.collector.LocationCollector;

import java.io.File;
import java.io.IOException;

/**
 * 本地数据存储管理类
 */
class LocalLogRepo {
    private static final String TAG = "Alog Local";
    static final String LOG_STORE_DIR = "locate_Alog_dir";//存放Alog目录名
    static final String LOG_STORE_BLE = "locate_Alog_bles_dir";//存放ble扫描结果的目录
    static final String LOG_STORE_AL = "locate_Alog_als_dir";//存放AL扫描结果的目录

    /**
     * Per-type cache of the file last appended to. It is set only at the end of a successful
     * storeResult and lets findLatestFile skip listing the directory while the file still exists.
     */
    private static volatile File lastWriteFile2Locate;
    private static volatile File lastWriteFile2Ble;
    private static volatile File lastWriteFile2AL;
    /**
     * Held by storeResult while writing and by RemoteLogRepo.doUploadFileBySize while uploading
     * and deleting, so a file is never appended to while it is being read or removed.
     */
    static Object currentLock = new Object();//读写锁

    /**
     * A cached file is returned only if it still exists. Otherwise the largest name parsed as a
     * long wins, and names that fail to parse are deleted on the way. For example, files "1700",
     * "abc" and "1800" give "1800", and "abc" is removed. It returns null for an empty or
     * unreadable directory, or when no name parses to a value above 0.
     */
    private static File findLatestFile(File dirObj, int type) {
        long lastVal = 0L;
        File lastFile = null;
        File[] files = null;
        // type: 0 定位, 1 ble, 2 AL
        switch (type) {
            case 0:
                if (lastWriteFile2Locate != null && lastWriteFile2Locate.exists()) {
                    LogUtils.d("locate file lastWriteFile2Locate");
                    return lastWriteFile2Locate;
                }
                break;
            case 1:
                if (lastWriteFile2Ble != null && lastWriteFile2Ble.exists()) {
                    LogUtils.d("ble file lastWriteFile2Ble");
                    return lastWriteFile2Ble;
                }
                break;
            case 2:
                if (lastWriteFile2AL != null && lastWriteFile2AL.exists()) {
                    LogUtils.d("ble file lastWriteFile2AL");
                    return lastWriteFile2AL;
                }
                break;
        }
        files = dirObj.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        //建议换成时间判定
        for (File f : files) {
            try {
                if (Long.valueOf(f.getName()) > lastVal) {
                    lastVal = Long.valueOf(f.getName());
                    lastFile = f;
                }
            } catch (NumberFormatException e) {
                LogUtils.log(e);
                checkAndCleanAbnormalFileName(new File[]{f});
            }
        }
        return lastFile;
    }

    /**
     * 检查并清理命名异常的记录文件
     * 因为大家都是以时间戳的方式命名
     *
     * @param files
     */
    private static void checkAndCleanAbnormalFileName(File[] files) {
        for (File f : files) {
            if (f == null) {
                continue;
            }
            if (!f.exists()) {
                continue;
            }
            try {
                Long.valueOf(f.getName());
            } catch (NumberFormatException e) {
                f.delete(); //删除异常文件
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    /**
     * Counts records written since the last reset. Every method reads the key with a default of 1
     * and ignores its context argument. The read-then-write in increaseCount is not atomic on its
     * own; the callers here hold currentLock.
     */
    private static class FileItemCounter {
        public static final String SHARF_KEY_ITEM_NUM_IN_ONE_FILE = "alog_item_count";

        //读取当前counter
        public static int getCount(Context context) {
            SharedPreferences share = ConfigCenter.getSharePreference();
            return share.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1);
        }

        //累加当前counter
        public static void increaseCount(Context context) {
            SharedPreferences share = ConfigCenter.getSharePreference();
            int cur = share.getInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1) + 1;
            share.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, cur).apply();
        }

        //当前counter归位
        private static void resetCount(Context context) {
            SharedPreferences share = ConfigCenter.getSharePreference();
            share.edit().putInt(SHARF_KEY_ITEM_NUM_IN_ONE_FILE, 1).apply();
        }
    }


    /**
     * 是否需要创建新的记录文件
     * retrun true:需要创建新的文件存储
     * retrun false:不需要创建新的文件存储,直接追加写到recordFile中即可
     *
     * @return
     */
    private static boolean isNeedNewRecordFile(Context context, File recordFile) {
        if (context == null) {
            return true;
        }
        if (recordFile == null) {
            return true;
        }
        if (FileItemCounter.getCount(context) >= ALogStrategy.maxItemNumInOneFile) {
            //存储的记录数已经超过预设的最大值后，需要重新新建
            return true;
        }
        if (!recordFile.exists()) {
            return true;
        }
        //单个存储文件大小超过预设的最大值
        if (recordFile.exists() && recordFile.length() > ALogStrategy.singleFileMaxSize) {
            return true;
        }

        //当前的文件不是当天产生的新文件，需要新创建文件
        try {
            String fileTimeStamp = recordFile.getName();
            long time = Long.parseLong(fileTimeStamp);
            if (!MTDateUtils.isSameDay(time, System.currentTimeMillis())) {
                return true;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return false;
    }

    /**
     * 按顺序排序待保存的数据
     *
     * @param data
     * @param fileNum
     * @return
     */
    @SuppressLint("PrimitiveParseDetector")
    private static File[] findOldFiles(File[] data, int fileNum) {//就是一个排序算法
        for (int i = 0; i < fileNum; i++) {
            for (int j = i + 1; j < data.length; j++) {
                if (Long.valueOf(data[j].getName()) < Long.valueOf(data[i].getName())) {
                    File temp = data[j];
                    data[j] = data[i];
                    data[i] = temp;
                }
            }
        }
        File[] reuslt = new File[fileNum];
        for (int i = 0; i < fileNum; i++) {
            reuslt[i] = data[i];
        }
        return reuslt;
    }

    //为支持业务方多开，存储路径需要加上processName标示
    static File getStoreParentDirObj2Locate(Context context) {
        String channel = CIPStorageCenterFileAdapter.CHANNEL;
        String dirName = LOG_STORE_DIR + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/"; //为支持业务方多开，存储路径需要加上processName标示
        u.b(LocationCollector.getMyContext(), channel, r.f, dirName);
        return n.b(context, channel, dirName, r.f);
    }

    //为支持业务方多开，存储路径需要加上processName标示
    static File getStoreParentDirObj2Ble(Context context) {
        String channel = CIPStorageCenterFileAdapter.CHANNEL;
        String dirName = LOG_STORE_BLE + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/"; //为支持业务方多开，存储路径需要加上processName标示
        u.b(LocationCollector.getMyContext(), channel, r.f, dirName);
        return n.b(context, channel, dirName, r.f);
    }

    //为支持业务方多开，存储路径需要加上processName标示
    static File getStoreParentDirObj2AL(Context context) {
        String channel = CIPStorageCenterFileAdapter.CHANNEL;
        String dirName = LOG_STORE_AL + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/"; //为支持业务方多开，存储路径需要加上processName标示
        u.b(LocationCollector.getMyContext(), channel, r.f, dirName);
        return n.b(context, channel, dirName, r.f);
    }

    //创建新的用于存储结果，清理旧文件，控制本地存储最新的文件，控制本地存储文件大小，控制本地存储文件的上限

    /**
     * @param context
     * @param type    0 定位, 1 ble, 2 AL
     */
    private static void keepLimitNumFile(Context context, int type) {
        File[] fileArray = null;
        File parentDir = null;
        switch (type) {
            case 0:
                parentDir = LocalLogRepo.getStoreParentDirObj2Locate(context);
                break;
            case 1:
                parentDir = LocalLogRepo.getStoreParentDirObj2Ble(context);
                break;
            case 2:
                parentDir = LocalLogRepo.getStoreParentDirObj2AL(context);
                break;
        }
        if (parentDir == null)
            return;
        if (!parentDir.exists()) {
            return;
        }
        File[] previousfiles = parentDir.listFiles();
        if (previousfiles == null) {
            return;
        }

        // 先按时间删（保留21天内的文件），再按数量删
        long timeLimit = System.currentTimeMillis() - 1814400000L;
        for (File f : previousfiles) {
            if (f == null) {
                continue;
            }
            if (!FileUtils.fileInPeriod(f, timeLimit)) {
                f.delete(); //不符合当前时间的文件删除
            }
        }
        // Expired files were deleted above, so the directory is listed again before it is passed
        // on to findOldFiles.
        previousfiles = parentDir.listFiles();
        if (previousfiles == null) {
            return;
        }
        int fileNumLimit = previousfiles.length;
        if (fileNumLimit <= ALogStrategy.maxLocalResultFileCount) {
            return;
        }

        try {
            fileArray = findOldFiles(previousfiles, fileNumLimit - ALogStrategy.maxLocalResultFileCount);
        } catch (NumberFormatException e) {
            checkAndCleanAbnormalFileName(previousfiles);
        } catch (Throwable e) {
            LogUtils.log(e);
            fileArray = null;
        }
        if (fileArray == null || fileArray.length == 0) {
            return;
        }
        FileUtils.deleteFile(fileArray);
    }


    /**
     * 保存结果
     *
     * @param content 待保存的内容
     */
    static void storeResult(Context context, String content, int type) {

        if (TextUtils.isEmpty(content)) {
            LogUtils.d("content is empty!,not write");
            return;
        }

        synchronized (currentLock) {
            File recordFile;
            File parentDirObj = null;
            switch (type) {
                case 0:
                    parentDirObj = LocalLogRepo.getStoreParentDirObj2Locate(context);
                    LogUtils.d("locate dir : " + parentDirObj.getAbsolutePath());
                    break;
                case 1:
                    parentDirObj = LocalLogRepo.getStoreParentDirObj2Ble(context);
                    LogUtils.d("bles dir : " + parentDirObj.getAbsolutePath());
                    break;
                case 2:
                    parentDirObj = LocalLogRepo.getStoreParentDirObj2AL(context);
                    LogUtils.d("ALs dir : " + parentDirObj.getAbsolutePath());
                    break;
            }

            // Creates the directory if needed. If it still does not exist afterwards, nothing is
            // written.
            if (!parentDirObj.exists() || !parentDirObj.isDirectory()) {
                parentDirObj.mkdirs();
            }
            if (!parentDirObj.exists()) {
                return;
            }
            recordFile = findLatestFile(parentDirObj, type);
            // The counter is reset before the new file exists, and the file is named by the
            // current milliseconds so that findLatestFile and findOldFiles can order it
            // numerically. If createNewFile throws, the method returns without writing, but the
            // counter has already been reset.
            if (isNeedNewRecordFile(context, recordFile)) {
                //不满足复用文件，需要重新创建一个
                //新创建，则记录数重新从1开始
                FileItemCounter.resetCount(context);
                recordFile = new File(parentDirObj, String.valueOf(System.currentTimeMillis()));
                try {
                    recordFile.createNewFile();
                    keepLimitNumFile(context, type);
                    LogUtils.d("create new file:" + recordFile.getName() + " ok");
                } catch (IOException e) {
                    LogUtils.d("create new file:" + recordFile.getName() + " failed.so write in failed");
                    return;
                }
            }
            //加密写入文件
            byte[] b = FileUtils.encryptStr(content);
            if (b == null) {
                return;
            }

            FileUtils.writeFile(recordFile, b, true);
            LogUtils.d("write result to" + recordFile.getName() + "OK,size:" + content.length());

            //写入文件后，累加实体计数器
            FileItemCounter.increaseCount(context);
            switch (type) {
                case 0:
                    lastWriteFile2Locate = recordFile;
                    LogUtils.d("alog last locate file update");
                    break;
                case 1:
                    lastWriteFile2Ble = recordFile;
                    LogUtils.d("alog last ble file update");
                    break;
                case 2:
                    lastWriteFile2AL = recordFile;
                    LogUtils.d("alog last locate file update");
                    break;
            }
        }
    }
}
