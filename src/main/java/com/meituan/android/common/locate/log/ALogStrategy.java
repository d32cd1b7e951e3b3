/*
 * Tracks daily upload quotas for log files: the count of reported files, the mobile data consumed
 * and the time of the last report, loaded from and saved to the ConfigCenter SharedPreferences.
 * Counters reset when the stored reset time falls on a different calendar day.
 * onReportOneFileSuccess changes the counters only in memory, and onReportBatchFilesOK persists
 * them. The permit methods compare those counters with limits read from preferences or static
 * defaults.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.Calendar;

public class ALogStrategy {


    private static final String PREF_KEY_LAST_REPORT_TIMESTAMPLE = "locate_alog_last_report_stample";
    private static final String PREF_KEY_LAST_RESET_COUNTER_TIME = "PREF_KEY_LAST_RESET_COUNTER_TIME";
    private static final String PREF_KEY_HAS_REPORT_DATA = "PREF_KEY_HAS_REPORT_DATA";
    private static final String PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT = "PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT";
    private static final String TAG = "ALogStrategy ";

    /**
     * Fallback for the "alog_upload_limit" preference in isUploadFileCountPermit.
     */
    public static int defaultMaxUploadNumber = 100 ;

    //当日可上传的流量
    private long CONFIG_MaxUploadVolumn = 0;
    //上次上传记录时间
    private long mLastReportTimeStample = 0;
    //已经消耗的移动流量
    private long mHasConsumeMobileDataSize = 0;

    /**
     * Files reported since the last daily reset; set back to 0 by checkAndResetCounter.
     */
    private long mHasReportFileNumber = 0;

    //上次重置计数的时间，相当于数据统计的时间戳。
    private long mLastTimeResetCounter = 0;

    private boolean isLogWriteEnable = false;

    private Context context;

    private SharedPreferences sharedPreferences;

    /**
     * Used by isUploadTimeGapLongEnough: an upload gap must exceed this many milliseconds, one
     * hour by default.
     */
    public static long uploadTimeGapLimit = 60 * 60 * 1000;//1hour

    public static long singleFileMaxSize = 51200;//50KB

    public static int minLengthAlogInfo = 200;

    public static int cInfoMinStoInterval = 1;

    public static int maxItemNumInOneFile = 100;

    public static int maxLocalResultFileCount = 30;

    public ALogStrategy(Context context) {
        this.context = context;
        this.sharedPreferences = ConfigCenter.getSharePreference();
        if (sharedPreferences != null) {
            // The quota is stored in KB and converted to bytes, so the default 256 becomes 262144
            // bytes.
            this.CONFIG_MaxUploadVolumn = sharedPreferences.getLong("alog_mobile_data_volumn", 256) * 1024;
            this.mLastTimeResetCounter = sharedPreferences.getLong(PREF_KEY_LAST_RESET_COUNTER_TIME, 0);
            this.mLastReportTimeStample = sharedPreferences.getLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, 0);
            this.mHasReportFileNumber = sharedPreferences.getLong(PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT,0);
            this.mHasConsumeMobileDataSize = sharedPreferences.getLong(PREF_KEY_HAS_REPORT_DATA,0);
        }
        // Runs right after loading, so counts saved on an earlier day are zeroed before any permit
        // check uses them. Without preferences it returns early and all counters stay 0.
        checkAndResetCounter();
        LogUtils.d("ALogStrategy init result:" + toString());
    }

    private boolean isConfigLogUploadPermit(){
        if (sharedPreferences == null)return false;
        return sharedPreferences.getBoolean("enable_alog_upload", true);//default true
    }

    /**
     * Compares year and day-of-year in the default time zone. A stamp of 0 means the counter was
     * never reset, so the first run counts as a new day.
     */
    private static boolean isTheTimeToday(long timeStample){
        if (timeStample == 0){//has not init
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStample);
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)){
            return true;
        }else{
            return false;
        }
    }

    private boolean isUploadTimeGapLongEnough(){
        boolean isLongEnough = false;
        // The comparison is strict: with the default limit, a gap of exactly 3600000 ms is not
        // long enough.
        if (System.currentTimeMillis() - mLastReportTimeStample > uploadTimeGapLimit){
            isLongEnough = true;
        }
        LogUtils.d("ALogStrategy isUploadTimeGapLongEnough " + isLongEnough);
        return isLongEnough;
    }


    /**
     * 新的一天重置上报计数
     *
     */
    public void checkAndResetCounter(){
        if (context == null || sharedPreferences == null){
            return;
        }
        // If the calendar check throws, a new day is assumed only when at least 24 hours have
        // passed since the last reset.
        boolean isNewDay = false;
        try {
            if (!isTheTimeToday(mLastTimeResetCounter)) {
                isNewDay = true;
            }
        }catch (Throwable e){
            if (System.currentTimeMillis() - mLastTimeResetCounter >= 1000 * 3600 * 24) {
                isNewDay = true;
            }
        }
        if (isNewDay){
            LogUtils.d("ALogStrategy is new day,reset counter");
            mHasConsumeMobileDataSize = 0;
            mHasReportFileNumber = 0;
            mLastTimeResetCounter = System.currentTimeMillis();
            // apply writes asynchronously, while the in-memory counters are already zeroed.
            sharedPreferences.edit()
                    .putLong(PREF_KEY_HAS_REPORT_DATA, mHasConsumeMobileDataSize)
                    .putLong(PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT,mHasReportFileNumber)
                    .putLong(PREF_KEY_LAST_RESET_COUNTER_TIME, mLastTimeResetCounter)
                    .apply();
        }
    }

    public boolean isConfigedAlogWriteEnable(){
        if (sharedPreferences == null)return false;
        // Re-read on every call; the key defaults to true when absent, and the method returns
        // false only when there are no preferences or the flag is stored as false.
        isLogWriteEnable = sharedPreferences.getBoolean("enable_alog_write", true);
        return isLogWriteEnable;
    }






    public boolean isMobileDataRemainsOK(){
        LogUtils.d("ALogStrategy configed data:"+this.CONFIG_MaxUploadVolumn + " has consume:"+this.mHasConsumeMobileDataSize);
        // The check is strict: with the default quota of 262144 bytes and 262144 bytes used, this
        // returns false.
        return mHasConsumeMobileDataSize < CONFIG_MaxUploadVolumn;//已经消耗的流量小于配置的流量
    }

    /**
     *
     * 每隔一定时间，或者通过配置从服务器强制要求获取日志
     */
    public boolean isNeedUploadAllFiles(){//每小时全部扫描一次
        // Alog.isUploadWithConfig forces a full upload whatever time has passed since the last
        // report.
        return Alog.isUploadWithConfig || isUploadTimeGapLongEnough();
    }


    public boolean isUploadFileCountPermit(){
        // The comparison uses <=, so with the default limit of 100, a count of 100 still returns
        // true and one more file is allowed.
        int limit = this.sharedPreferences.getInt("alog_upload_limit", defaultMaxUploadNumber);
        LogUtils.d("ALogStrategy report file count:"+mHasReportFileNumber + " limit:"+ limit);
        return mHasReportFileNumber <= limit;
    }


    public void onReportBatchFilesOK(){
        LogUtils.d("ALogStrategy onReportBatchFilesOK" + this.toString());
        // Saves all three counters along with the last report time; until this runs, per-file
        // updates exist only in memory.
        sharedPreferences.edit()
                .putLong(PREF_KEY_HAS_REPORT_DATA, mHasConsumeMobileDataSize)
                .putLong(PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT,mHasReportFileNumber)
                .putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, mLastReportTimeStample)
                .apply();
    }

    /**
     * 用于记录上传情况
     * 1.时间戳
     * 2.上报文件个数
     * 3.上报使用流量
     *
     */

    public void onReportOneFileSuccess(long length, boolean isMobileDataUsed){
        // Each success advances the report time and the file count. length adds to the mobile-data
        // total only when isMobileDataUsed is true, e.g. two 51200-byte files over mobile add
        // 102400 bytes.
        LogUtils.d("ALogStrategy onReportOneFileSuccess");
        mLastReportTimeStample = System.currentTimeMillis();
        mHasReportFileNumber += 1;
        if (isMobileDataUsed){
            mHasConsumeMobileDataSize += length;
            LogUtils.d("ALogStrategy mHasConsumeMobileDataSize "+mHasConsumeMobileDataSize);
        }
    }



    @Override
    public String toString() {
        return "ALogStrategy{" +
                "mLastReportTimeStample=" + mLastReportTimeStample +
                ", mHasConsumeMobileDataSize=" + mHasConsumeMobileDataSize +
                ", mHasReportFileNumber=" + mHasReportFileNumber +
                ", mLastTimeResetCounter=" + mLastTimeResetCounter +
                '}';
    }
}
