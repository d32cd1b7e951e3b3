/*
 * Gates an upload of one request payload behind a per-calendar-day quota kept in
 * SharedPreferences. The constructor loads the daily limit, capped at 50, along with the stored
 * count and last timestamp. insertStrategy must supply the NetworkStrategy before doStrategy runs.
 * doStrategy resets the count on a new day, sends while under the limit, and counts only
 * successful responses.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.mtbf.spec.NetworkStrategy;
import com.meituan.android.common.locate.mtbf.spec.StrategyContext;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.Calendar;

public class UploadContext<Data> implements StrategyContext<NetworkStrategy<Data, NetworkStrategy.NetworkResponse>> {

    private static final String TAG = "UploadContext>";

    public static final String PREF_KEY_HAS_REPORT_TIME = "has_report_time";
    public static final String PREF_KEY_LAST_REPORT_TIMESTAMPLE = "last_report_stample";

    /**
     * Successful uploads on the day of mLastReportTimeStample; reset to 0 once that day is no
     * longer today.
     */
    private int mHasReportNumber = 0;
    private long mLastReportTimeStample = 0L;
    private int mDailyReportLimit;

    private Data mReqData;
    private SharedPreferences mPrefs;

    private NetworkStrategy mNetworkInterFace = null;

    public UploadContext(Data reqData, SharedPreferences prefs) {
        mReqData = reqData;
        mPrefs = prefs;

        // Defaults to 5 when the key is absent; a stored 80 becomes 50 below, while 0 or a
        // negative value is kept and blocks every upload.
        mDailyReportLimit = mPrefs.getInt("crash_upload_limit", 5);
        // 每日上报次数上限不超过50
        if (mDailyReportLimit > 50) {
            mDailyReportLimit = 50;
        }
        // Restoring count and timestamp lets the quota survive process restarts.
        mHasReportNumber = mPrefs.getInt(PREF_KEY_HAS_REPORT_TIME, 0);
        mLastReportTimeStample = mPrefs.getLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, 0L);
    }

    /**
     * 判断一个时间电位是否是当天，时间精确到天，和今天在一天，则为true。否则为false
     *
     * @param tempoInMilli 时间戳
     * @return 一个布尔变量
     */
    private boolean isTheTimeToday(long tempoInMilli) {
        // 0，表示未初始化
        if (tempoInMilli == 0) {
            return false;
        }

        // Both DAY_OF_YEAR and YEAR are compared in the default time zone, so Jan 5 of last year
        // never matches today's Jan 5; any Calendar failure is logged and treated as not today.
        try {
            Calendar now = Calendar.getInstance();
            int todayDay = now.get(Calendar.DAY_OF_YEAR);
            int todayYear = now.get(Calendar.YEAR);

            Calendar lastReport = Calendar.getInstance();
            lastReport.setTimeInMillis(tempoInMilli);
            int lastReportDay = lastReport.get(Calendar.DAY_OF_YEAR);
            int lastReportYear = lastReport.get(Calendar.YEAR);

            return todayYear == lastReportYear && todayDay == lastReportDay;
        } catch (Throwable t) {
            LogUtils.log(UploadContext.class, t);
        }
        return false;
    }

    @Override
    public boolean doStrategy() {
        boolean result = false;
        // 如果是新的一天，重置已发送的次数
        if (!isTheTimeToday(mLastReportTimeStample)) {
            // The count is zeroed and the timestamp moved to now before the limit check, so
            // yesterday's count never blocks today.
            LogUtils.d(TAG + "The time of the last report is not today");
            mHasReportNumber = 0;
            mPrefs.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
            mLastReportTimeStample = System.currentTimeMillis();
            mPrefs.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, mLastReportTimeStample).apply();
        }
        // With limit 5 and count 5 the request is skipped; a failed response leaves count and
        // timestamp unchanged, so it uses no quota.
        if (mHasReportNumber < mDailyReportLimit) {
            if (mNetworkInterFace != null) {
                NetworkStrategy.NetworkResponse response = mNetworkInterFace.request(mReqData);
                if (response.success()) {
                    mHasReportNumber++;
                    result = true;
                    mPrefs.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
                    // The success time is stored so later calls on the same day keep the count.
                    mPrefs.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, System.currentTimeMillis()).apply();
                }
            } else {
                result = false;
                LogUtils.d(TAG + "Network interface not found");
            }
        } else {
            result = false;
            LogUtils.d(TAG + "transmitted crash number has reached limit");
        }
        return result;
    }

    @Override
    public void insertStrategy(NetworkStrategy strategy) {
        // Replaces any earlier strategy; without one doStrategy returns false.
        this.mNetworkInterFace = strategy;
    }
}
