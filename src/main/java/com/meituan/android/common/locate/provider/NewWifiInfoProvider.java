/*
 * Triggers Wi-Fi scans on a repeating schedule while running, and on demand reads the platform's
 * latest scan results into a cache plus a filtered, strongest-first copy. onStart sets the running
 * flag and initScan scans at once, then posts MESSAGE_START_SCAN; the handler callback rescans and
 * posts the next message until onStop clears the flag and drops pending messages. Other code marks
 * incoming results through updateReceiveResultTime. updateScanResult, under a lock shared by all
 * instances, re-reads results when that mark has moved, the cache is empty or the mark is over 20
 * seconds old, and then rebuilds the sorted list. Readers get list copies through the clone
 * methods.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.api.InnerApiTimes;
import com.meituan.android.common.locate.platform.logs.LocateLogUtil;
import com.meituan.android.common.locate.platform.sniffer.SnifferPreProcessReport;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.TriggerConfig;
import com.meituan.android.common.locate.reporter.WifiConfig;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.PermissionConst;
import com.meituan.android.common.locate.util.WeakRefHandler;
import com.meituan.android.common.locate.util.WifiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NewWifiInfoProvider { //扫描结果获取的判断逻辑

    private static final String TAG = "NewWifiInfoProvider [wifi] ";
    private Context mContext;
    private WifiManager mWifiManager;
    /**
     * BSSID to timestamp map from the last changed read; getScanResults compares each new read
     * against it to decide whether mGetResultSuccessTime advances.
     */
    private HashMap<String, Long> mMapTimeHashMap = new HashMap<>(36);
    /**
     * Rebuilt by compareWifiList: strongest signal first, holding only entries with a non-empty,
     * valid BSSID.
     */
    private List<ScanResult> mSortedScanResults = new ArrayList<>();
    private boolean mIsWifiStateChange = false;
    private ArrayList<ScanResult> mScanResults = new ArrayList<>();
    /**
     * elapsedRealtime mark of the latest received result; updateScanResult treats any difference
     * from mLastUpdateTime as new data.
     */
    private long mReceiveResultTime = 0;
    private long mReceiveNewResultTime;
    private long mLastUpdateTime;
    /**
     * Advanced only when a read returns a changed BSSID/timestamp set, or on every read below API
     * 17; exposed by getResultUpdateTime.
     */
    private long mGetResultSuccessTime = 0;

    private static final int MESSAGE_START_SCAN = 1;
    /**
     * Default delays in milliseconds; initScan and the callback replace it with the configured
     * array, which may be null.
     */
    private long[] mScanArr = {15000, 15000, 30000, 60000};
    private boolean mIsRunning = false;
    /**
     * Position in mScanArr of the next delay, used only on API 28 and above.
     */
    private int mIndex = 0;
    private WifiConfig mWifiConfig;
    private long mLastGetScanResultTime = 0;
    private long mLastScanTime = 0;


    /**
     * Static, so every instance serialises updateScanResult on the same lock.
     */
    private static final Object mLock = new Object();

    NewWifiInfoProvider(Context context) {
        try {
            this.mContext = context.getApplicationContext();
            this.mWifiManager = (WifiManager) this.mContext.getSystemService(Context.WIFI_SERVICE);
            this.mWifiConfig = WifiConfig.getInstance(context);
        } catch (Exception e) {
            LogUtils.d(TAG + "init exception: " + e.getMessage());
        }
    }

    /**
     * Repeated calls are ignored while running, so only one scan loop is ever scheduled per start.
     */
    public void onStart() {
        if (this.mIsRunning) {
            return;
        }
        LogUtils.d(TAG + " onStart");
        LocateLogUtil.log2Logan(" NewWifiInfoProvider::onStart");
        this.mIsRunning = true;
        initScan();
    }

    public void onStop() {
        if (!this.mIsRunning) {
            return;
        }
        LogUtils.d(TAG + " onStop");
        LocateLogUtil.log2Logan(" NewWifiInfoProvider::onStop");
        this.mIsRunning = false;
        if (this.mHandler != null) {
            // Dropping the queued message ends the loop; the callback also checks mIsRunning in
            // case a message was already being handled.
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Returns true only when the platform accepted a scan request; returns false when not running,
     * with no manager, when throttled, in a non-main process on API 26 and above, or when the call
     * throws.
     */
    public boolean startScan() {
        if (mWifiManager == null) {
            LogUtils.d(TAG + " wifimananger is null");
            return false;
        }

        if (!this.mIsRunning) {
            return false;
        }

        boolean isSuccess = false;

        try {
            LogUtils.d(TAG + " startScan");
            boolean isInMainProcess = false;
            if (mContext != null) {
                isInMainProcess = ProcessInfoProvider.getInstance(mContext).isInMainProcess();
            }
            if (isInMainProcess) {

                // 扫描间隔不足配置的最小间隔时不发起扫描
                if (SystemClock.elapsedRealtime() - mLastScanTime < TriggerConfig.getInstance().mWifiScanNew) {
                    return false;
                }
                // Stamped before the call, so a rejected or throwing request still starts a new
                // throttle window.
                mLastScanTime = SystemClock.elapsedRealtime();

                isSuccess = this.mWifiManager.startScan();
                InnerApiTimes.putMap("startScan_sdk", 1);
                LocateLogUtil.log2Logan(" NewWifiInfoProvider::startScan isSuccess= " + isSuccess);
                SnifferPreProcessReport.startScanWifi(WifiConfig.getInstance(mContext).isNewWifiStrategy());
            } else {
                // Non-main processes scan without throttling below API 26 and never scan at 26 and
                // above.
                if (Build.VERSION.SDK_INT < 26) {
                    LogUtils.d(TAG + " version lower than 26,real startScan");
                    isSuccess = this.mWifiManager.startScan();
                    InnerApiTimes.putMap("startScan_sdk", 1);
                    LocateLogUtil.log2Logan(" NewWifiInfoProvider::startScan <Android o isSuccess = " + isSuccess);
                    SnifferPreProcessReport.startScanWifi(WifiConfig.getInstance(mContext).isNewWifiStrategy());
                }
            }
        } catch (Exception e) {
            LocateLogUtil.log2Logan(" NewWifiInfoProvider::startScan Exceptionn e = " + e.getMessage());
            LogUtils.d(TAG + "startScan wifi exception: " + e.getMessage());
        }

        return isSuccess;
    }

    /**
     * 多线程需要进行同步
     */
    private void compareWifiList(List<ScanResult> scanResults) {
        LogUtils.d(TAG + "compareWifiList start");
        if (scanResults == null || scanResults.isEmpty()) {
            return;
        }

        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult paramScanResult1, ScanResult paramScanResult2) {
                // Out-of-range levels are rewritten to -127 on the ScanResult objects themselves,
                // so the change is also seen through mScanResults, which holds the same objects;
                // e.g. a level of 5 becomes -127 and sorts near the end.
                if (paramScanResult1.level <= -128 || paramScanResult1.level >= 2) {
                    paramScanResult1.level = -127;
                }
                if (paramScanResult2.level <= -128 || paramScanResult2.level >= 2) {
                    paramScanResult2.level = -127;
                }
                // Both branches sort in the same order and put the strongest signal first.
                if (Build.VERSION.SDK_INT > 19) {
                    return Integer.compare(paramScanResult2.level, paramScanResult1.level);
                } else {
                    // Example: levels -40 and -70 give compareTo(-40, -70) = -1, so -40 comes
                    // first, matching the Integer.compare branch.
                    return compareTo(paramScanResult1.level, paramScanResult2.level);
                }
            }
        });

        // Cleared only after non-empty input; entries with a null or malformed BSSID are dropped.
        mSortedScanResults.clear();
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult sr = scanResults.get(i);
            if (sr != null && !TextUtils.isEmpty(sr.BSSID) && WifiUtils.isValidMac(sr.BSSID)) {
                mSortedScanResults.add(sr);
            }
        }
        LogUtils.d(TAG + "compareWifiList show sorted wifi list");
        LogUtils.showWifiListLog(TAG, mSortedScanResults);
    }

    /**
     * 获取两个整数的大小比较结果
     * 规定a>b,返回-1   a<b返回1  a=b返回0 */
    private int compareTo(int a, int b) {
        // Same result as Integer.compare(b, a); used on API 19 and below.
        return a < b ? 1 : a > b ? -1 : 0;
    }


    /**
     * Needs fine or coarse location permission and a manager; otherwise, or on any exception,
     * returns a new empty list.
     */
    private List<ScanResult> getScanResults() {
        LogUtils.d(TAG + "getScanResults start");
        final boolean hasFinePerm = LocationUtils.checkPermissions(mContext, PermissionConst.FINE_PERMS);
        boolean bl = hasFinePerm || LocationUtils.checkPermissions(mContext, PermissionConst.COARSE_PERMS);
        if (this.mWifiManager != null && bl) {
            try {
                mLastGetScanResultTime = SystemClock.elapsedRealtime();
                InnerApiTimes.putMap("getScanResults_sdk", 1);
                List<ScanResult> scanResults = this.mWifiManager.getScanResults();
                SnifferPreProcessReport.snifferSuccess
                        (new SnifferReporter.SnifferModel("sniffer_module_perm_count", "type_wifi_get_scan_result"));
                // Below API 17 the timestamp-based change check is skipped and every read counts
                // as a success.
                if (Build.VERSION.SDK_INT < 17) {
                    mGetResultSuccessTime = getCurrentTime();
                    return scanResults;
                }
                HashMap<String, Long> map = new HashMap<>(36);
                if (scanResults != null) {
                    for (ScanResult scanResult : scanResults) {
                        // A duplicate BSSID keeps the last timestamp seen.
                        map.put(scanResult.BSSID, scanResult.timestamp);
                    }
                }

                // Example: the same three BSSIDs with unchanged timestamps give equal maps and the
                // success time stays put; a new BSSID or a changed timestamp advances it. An empty
                // stored map always counts as changed, so repeated empty reads keep advancing it.
                if (mMapTimeHashMap.isEmpty() || !mMapTimeHashMap.equals(map)) {
                    mMapTimeHashMap = map;
                    mGetResultSuccessTime = getCurrentTime();
                    LogUtils.d(TAG + "getScanResults success");
                }
                return scanResults;
            } catch (SecurityException e) {
                LocateLogUtil.log2Logan("NewWifiProvider::getScanResults::SecurityException = " + e.getMessage());
                LogUtils.d(TAG + " getScanResults  SecurityException");
            } catch (Exception e) {
                LocateLogUtil.log2Logan("NewWifiProvider::getScanResults::Exception = " + e.getMessage());
                LogUtils.d(TAG + " getScanResults Throwable");
            }
        }

        return new ArrayList<ScanResult>();
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each MESSAGE_START_SCAN scans and posts the next one, forming the loop; returning
            // true marks the message handled, and other messages return false.
            if (msg.what == MESSAGE_START_SCAN) {
                if (!mIsRunning) {
                    LogUtils.d(TAG + "scan has stoped");
                    return true;
                } else {
                    LogUtils.d(TAG + "scan is running,received msg and start scan");
                    startScan();

                    if (Build.VERSION.SDK_INT >= 28) {
                        // The array is re-read on each tick, so configuration changes apply to the
                        // next delay. Example with {15000,15000,30000,60000}: initScan waits
                        // 15000, then the ticks wait 15000, 30000 and 60000, and index 4 wraps to
                        // 0 for 15000 again.
                        mIndex++;
                        mScanArr = mWifiConfig.getScanInternelArr();
                        // A null or empty array posts no further message, which ends the loop.
                        if (mScanArr != null) {
                            final int size = mScanArr.length;
                            if (mIndex >= size) {
                                mIndex = 0;
                            }
                            if (mScanArr.length > mIndex) {
                                LogUtils.d(TAG + "system version >= 28,send next scan message");
                                mHandler.sendEmptyMessageDelayed(MESSAGE_START_SCAN, mScanArr[mIndex]);
                            }
                        }
                    } else {
                        LogUtils.d(TAG + "system version < 28,send next scan message");
                        // Below API 28 every delay is the single configured interval.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_START_SCAN, mWifiConfig.getScanInternel());
                    }
                    return true;
                }
            } else {
                LocateLogUtil.log2Logan(" NewWifiInfoProvider::handleMessage else MESSAGE_START_SCAN");
                return false;
            }
        }
    };

    /**
     * Declared after mCallback because field initializers run in order; placed earlier, it would
     * receive a null callback.
     */
    private Handler mHandler = new WeakRefHandler(mCallback);

    private void initScan() {
        LogUtils.d(TAG + "init scan");
        startScan();
        // Resets the cycle so each start begins from the first configured delay.
        mIndex = 0;
        mScanArr = mWifiConfig.getScanInternelArr();
        // With a null or empty configured array no loop is scheduled at all, even below API 28,
        // where the array is not used for the delay.
        if (mScanArr != null && mScanArr.length > 0) {
            if (Build.VERSION.SDK_INT >= 28) {
                mHandler.sendEmptyMessageDelayed(MESSAGE_START_SCAN, mScanArr[mIndex]);
            } else {
                mHandler.sendEmptyMessageDelayed(MESSAGE_START_SCAN, mWifiConfig.getScanInternel());
            }
        } else {
            LocateLogUtil.log2Logan(" NewWifiProvider::initScan:: mScanArr empty ");
        }
    }

    private void onWifiStateChange() {
        LogUtils.d(TAG + "onWifiStateChange ");
        // Consumes the flag set by setWifiStateChanged; the state is only read and logged.
        if (!this.mIsWifiStateChange) {
            return;
        }
        this.mIsWifiStateChange = false;
        if (this.mWifiManager != null) {
            int wifiState = 4;
            try {
                wifiState = this.mWifiManager.getWifiState();
            } catch (Exception e) {
                LogUtils.d(TAG + " getWifiState exception");
            }
            LogUtils.d(TAG + "onWifiStateChange wifi changed:" + wifiState);
        }
    }

    void updateReceiveNewResultTime() {
        this.mReceiveNewResultTime = getCurrentTime();
        final SharedPreferences preferences = ConfigCenter.getSharePreference();
        if (preferences != null) {
            // Persisted under "wifiAge" when the preferences are available; apply writes
            // asynchronously.
            preferences.edit().putLong("wifiAge", this.mReceiveNewResultTime).apply();
        }
    }

    static private long getCurrentTime() {
        // elapsedRealtime is monotonic and keeps counting during sleep, so differences between
        // marks are reliable intervals.
        return SystemClock.elapsedRealtime();
    }

    void updateReceiveResultTime() { //更新接收到的wifi扫描结果的时间
        // Debounces the mark: with a mark at 10000, a call at 13000 is ignored and a call at 15000
        // moves it to 15000.
        if (SystemClock.elapsedRealtime() - mReceiveResultTime > 4900) {
            mReceiveResultTime = getCurrentTime();
        }
    }

    void setWifiStateChanged() {
        mIsWifiStateChange = true;
    }

    /**
     * Returns a new list holding the same ScanResult objects, so callers may change the list
     * without touching the cache; this method does not take mLock.
     */
    final ArrayList<ScanResult> cloneScanResult() {
        if (mScanResults == null) {
            return new ArrayList<ScanResult>();
        }
        ArrayList<ScanResult> scanResults = new ArrayList<>();
        if (!mScanResults.isEmpty()) {
            scanResults.addAll(mScanResults);
        }
        LogUtils.showWifiListLog(TAG + " cloneScanResult ", mScanResults);
        return scanResults;
    }

    final ArrayList<ScanResult> cloneSortedScanResult() {
        if (mSortedScanResults == null) {
            return new ArrayList<ScanResult>();
        }
        ArrayList<ScanResult> scanResults = new ArrayList<>();
        if (!mSortedScanResults.isEmpty())
            scanResults.addAll(mSortedScanResults);
        LogUtils.showWifiListLog(TAG + " cloneSortedScanResult ", mSortedScanResults);
        return scanResults;
    }

    final void updateScanResult() { // 获取新的扫描结果

        LogUtils.d(TAG + "updateScanResult start");

        // Holds the lock across both reads and the rebuild so that concurrent callers do not
        // interleave cache updates.
        synchronized (mLock) {

            onWifiStateChange();
            if (mLastUpdateTime != mReceiveResultTime) { //说明接收到新的result
                LogUtils.d(TAG + "updateScanResult receive new result,getScanResult");
                List<ScanResult> results = null; //获取新的结果
                try {
                    results = getScanResults();
                } catch (Exception e) {
                    LogUtils.d(TAG + " getScanResults exception");
                }
                // Recorded even when the read failed or came back empty, so the same mark is not
                // read twice; the empty-cache check below retries instead.
                mLastUpdateTime = mReceiveResultTime;
                mScanResults.clear();
                LogUtils.d(TAG + "updateScanResult clear and add new result");
                if (results != null && !results.isEmpty()) {
                    mScanResults.addAll(results);
                }
            }
            boolean forceRefresh = false;
            // Example: a mark at 100000 with the current time at 125000 gives 25000 > 20000, which
            // forces a re-read.
            if (getCurrentTime() - mReceiveResultTime > 20000) { // receive time is long
                forceRefresh = true;
                LogUtils.d(TAG + "updateScanResult get new,because receive time is long");
            }
            if (mScanResults.isEmpty() || forceRefresh) { // result is empty or too old
                LogUtils.d(TAG + "updateScanResult result is empty,getScanResult again");
                // Moving the mark here also makes it differ from mLastUpdateTime, so the next call
                // reads again through the first branch.
                mReceiveResultTime = getCurrentTime(); //更新接收到scan结果时间
                final List<ScanResult> results = getScanResults();
                // An empty re-read keeps whatever the cache already held.
                if (results != null && !results.isEmpty()) {
                    mScanResults.clear();
                    mScanResults.addAll(results);
                }
            }
            // Sorts a copy so mScanResults keeps the platform's order.
            compareWifiList(cloneScanResult());
        }
    }

    long getResultUpdateTime() {
        return this.mGetResultSuccessTime;
    }

    public final void clear() {
        // Clears only the raw cache, without taking mLock; the sorted list and all timestamps are
        // kept.
        mScanResults.clear();
    }


}
