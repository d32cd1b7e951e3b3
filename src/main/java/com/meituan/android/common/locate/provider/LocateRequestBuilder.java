/*
 * Fills a caller-supplied JSONObject with the body of a location request and returns a status code
 * instead of throwing. The lazily created singleton holds the Wi-Fi, cell and dual-SIM providers
 * used for every build. buildRequestBody checks the context, the location service and the
 * permissions first. It then writes device, app and permission-state fields, the cell towers and a
 * Wi-Fi list refreshed just before reading. Each outcome is reported to SnifferReporter, and a
 * nonzero code can leave the holder partly filled.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.support.annotation.NonNull;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.platform.sniffer.SnifferErrorProvider;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.WifiUtils;

import java.util.List;

import org.json.JSONObject;

public class LocateRequestBuilder {
    /**
     * volatile lets the double-checked locking in getSingleton publish a fully constructed
     * instance to other threads.
     */
    private static volatile LocateRequestBuilder sInstance;
    private static final String TAG = "LocateRequestBuilder ";
    private WifiInfoProvider mWifiInfoProvider;
    private RadioInfoProvider mRadioInfoProvider;
    private DualTelephonyInfoProvider mDualSimInfoProvider;
    private DualCellInfoProvider mDualCellInfo;

    /**
     * Reads the global context without a null check. The dual-cell provider exists only on
     * dual-SIM devices, so mDualCellInfo may be null and is checked before use.
     */
    private LocateRequestBuilder() {
        mWifiInfoProvider = WifiInfoProvider.getSingleton(ContextProvider.getContext());
        mRadioInfoProvider = new RadioInfoProvider(ContextProvider.getContext());
        mDualSimInfoProvider = new DualTelephonyInfoProvider(ContextProvider.getContext());
        if (mDualSimInfoProvider.isDualSIMSupported()) {
            mDualCellInfo = new DualCellInfoProvider(ContextProvider.getContext(), mDualSimInfoProvider);
        }
    }

    public static LocateRequestBuilder getSingleton() {
        if (sInstance == null) {
            synchronized (LocateRequestBuilder.class) {
                if (sInstance == null) {
                    sInstance = new LocateRequestBuilder();
                }
            }
        }
        return sInstance;
    }

    /**
     * 请求body构建
     *
     * @param holder
     * @return 0正常，1信息集合为空，2其它异常，8 context异常，9权限异常
     */
    @SuppressLint("MissingPermission")
    public int buildRequestBody(@NonNull final JSONObject holder) {
        Context context = ContextProvider.getContext();
        // Without a context nothing else can be read, so the method returns 8 before touching the
        // holder.
        if (context == null) {
            SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(8)));
            LogUtils.d(TAG + "build request body context is null");
            return 8;
        }
        String[] permissionGroups = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
        };
        // 定位服务未开启或权限不足时直接返回9
        if (!LocationUtils.isLocationServiceStart(context) || !LocationUtils.checkPermissions(context, permissionGroups)) {
            // Returns 9 when the location service is off or checkPermissions rejects the coarse
            // and fine location pair; the holder is still untouched at this point.
            SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(9)));
            LogUtils.d(TAG + "no permission");
            return 9;
        }

        try {
            String locatePermissionString = LocationUtils.checkLocateLackPermission(context);
            String locateServiceStatustring = LocationUtils.checkLocationServiceStatus(context);
            int wifiStatus = LocationUtils.checkWifiScanStatus(context);
            // Joins three status parts with semicolons. The last part is empty when wifiStatus is
            // 1 and notscan otherwise, so the string ends either in a semicolon or in notscan.
            String lackPermissionStr = locatePermissionString + ";" + locateServiceStatustring + ";" + (wifiStatus == 1 ? "" : "notscan");
            holder.put("version", "2.1.6");
            holder.put("request_address", true);
            holder.put("request_indoor", true);
            holder.put("process_name", 0);
            holder.put("appname", ApplicationInfos.getInstance(context).platformName);
            holder.put("appver", ApplicationInfos.getInstance(context).platformVersion);
            holder.put("auth_key", ApplicationInfos.getAppAuthkey());
            holder.put("model", android.os.Build.MODEL);
            holder.put("osver", android.os.Build.VERSION.RELEASE);
            holder.put("oslevel", String.valueOf(android.os.Build.VERSION.SDK_INT));
            // The connected Wi-Fi is read fresh on each call, and null sets nettype to mobile.
            final WifiInfo connectedWifiInfo = mWifiInfoProvider.getConnectedWifiInfo();
            holder.put("nettype", connectedWifiInfo == null ? "mobile" : "wifi");
            holder.put("lackperm", lackPermissionStr);
            holder.put("app_bg", LocationUtils.isAppRunningInBackground(context) ? "1" : "0");
            holder.put("roaming", WifiUtils.isRoaming(context) ? "1" : "0");
            holder.put("wifi_enabled", WifiUtils.wifiEnabled(context) ? "1" : "0");
            holder.put("request_cityid", ApplicationInfos.getRequestCityid());
            holder.put("sdkver", LocateSdkVersionProvider.getInstance().getFullSDKVersion());
            holder.put("vpn", LocationUtils.checkVPNConnected(context) ? 1 : 0);
            holder.put("request_from", "");

            final List<CellInfo> mCellInfos = mRadioInfoProvider.getCellInfos();
            // The counter array is not kept here; emptiness is judged later from the holder's keys
            // by LocationUtils.checkHolderHasSignal.
            mRadioInfoProvider.addCellInfoForLocate(holder, mCellInfos, new int[]{0});

            if (mDualSimInfoProvider.isDualSIMSupported() && mDualCellInfo != null) {
                mDualCellInfo.addCellInfoForLocate(holder, 1);
            }
            // 获取并补充
            mWifiInfoProvider.checkWifiAge(false);
            // checkWifiAge(false) runs before the list is read, so the Wi-Fi towers come from the
            // list as it stands after that check.
            final List<ScanResult> mAllWifiScanResults = mWifiInfoProvider.getWifiInfos();
            LogUtils.showWifiListLog(TAG, mAllWifiScanResults);
            mWifiInfoProvider.addWifiInfoForLocate(holder, mAllWifiScanResults, new int[]{0});

            LogUtils.d(TAG + holder.toString());
            // Returns 1 when no signal keys were written, even though the holder already carries
            // the device and app fields.
            if (!LocationUtils.checkHolderHasSignal(holder)) {
                SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(1)));
                LogUtils.d(TAG + "holder is empty");
                return 1;
            }
        } catch (Throwable e) {
            // Any throw while gathering returns 2, after logging it locally, to Alog, to the
            // location error info and to two sniffer reports.
            LogUtils.log(e);
            Alog.w("GearsLocator", "get parameters exception: " + e.getMessage());
            LocationUtils.addLocErrorInfo("get parameters exception: " + e.getMessage());
            LocationUtils.reportErrorBySniffer(2);
            SnifferReporter.error(new SnifferReporter.SnifferModel("business_request_build", SnifferErrorProvider.failedMap.get(2), "", e.getMessage()));
            return 2;
        }
        // Success is reported only after every step has completed and the signal check has passed.
        SnifferReporter.common(new SnifferReporter.SnifferModel("business_request_build", "success"));
        return 0;
    }
}
