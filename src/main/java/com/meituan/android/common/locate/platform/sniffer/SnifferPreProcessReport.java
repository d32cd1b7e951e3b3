/*
 * Static helpers that build sniffer report models and send them through SnifferReporter as either
 * common (success) or error events. Most methods return early unless the global
 * SNIFFER_REPORT_SWITCH_ON flag is set, but countMethod and invokeMtManager report regardless of
 * it. The wifi-scan pair reports a scan start as a failure and a received broadcast as a success
 * under the same key. When LocateABSwitch.mIsCompare is set, that pair also increments the public
 * static counters for the new or old logic.
 */
package com.meituan.android.common.locate.platform.sniffer;

import android.support.annotation.NonNull;

import com.meituan.android.common.locate.platform.abtest.LocateABSwitch;
import com.meituan.android.common.locate.platform.logs.LocateLogUtil;

public class SnifferPreProcessReport {
    private final static String TYPE_NO_INTERCEPT_SUFFIX = "noIntercept";
    private final static String TYPE_USE_CACHE_INTERCEPT_SUFFIX = "useCacheIntercept";
    private final static String TYPE_USE_RATE_INTERCEPT_SUFFIX = "useRateIntercept";

    public static int new_wifiScanCnt = 0;       //新逻辑发起wifi扫描次数
    public static int new_wifiReceiveCnt = 0;    //新逻辑接收到wifi广播次数
    public static int old_wifiScanCnt = 0;       //老逻辑发起wifi扫描次数
    public static int old_wifiReceiveCnt = 0;    //老逻辑接收到wifi广播次数

    public static final String TYPE_LIGHT_SENSOR = "type_light_sensor";
    public static final String TYPE_LOCATION_FINGERPRINT = "type_location_fingerprint";
    public static final String TYPE_IP_LOCATION = "type_ip_location";
    public static boolean SNIFFER_REPORT_SWITCH_ON;

    public static final String TYPE_SCAN_FAILED = "type_scan_failed";
    public static final String TYPE_SCAN_ERROR = "type_scan_error";
    public static final String TYPE_SCAN_BLE_CNT = "type_scan_ble_cnt";
    public static final String TYPE_SCAN_START = "type_scan_start";
    public static final String TYPE_SCAN_STOP = "type_scan_stop";

    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_FAILED = "failed";


    public static final int TYPE_NO_INTERCEPT_INDEX = 0;    // 没有拦截
    public static final int TYPE_USE_CACHE_INTERCEPT_INDEX = 1;  // 使用缓存
    public static final int TYPE_USE_RATE_INTERCEPT_INDEX = 2;    // 过于频繁

    public static void countMethod(String action, String type) {
        // The model's second field is "action_type"; for example, action "getLast" with type "gps"
        // gives "getLast_gps", reported under mt_manager_count.
        String combine = action + "_" + type;
        SnifferReporter.SnifferModel snifferModel = new SnifferReporter.SnifferModel("mt_manager_count",
                combine, "", "");
        SnifferReporter.common(snifferModel);
    }

    /**
     * mtManager的暴露的接口的调用量
     *
     * @param action 调用的接口
     * @param type   调用的类型
     * @param index  调用结果的索引
     */
    public static void invokeMtManager(String action, String type, int index, long invokeTime) {
        String indexStr = getInterceptType(index);
        // Builds action_type_suffix_invokeTime; for example, index 1 with invokeTime 20 ends in
        // "_useCacheIntercept_20". The same string is also written to the Logan log.
        String combine = action + "_" + type + "_" + indexStr + "_" + invokeTime;
        SnifferReporter.SnifferModel snifferModel = new SnifferReporter.SnifferModel("mt_manager", combine, "", "");
        SnifferReporter.common(snifferModel);
        LocateLogUtil.log2Logan("invoke mtManager "+combine);
    }

    public static String getInterceptType(int index) {
        // Maps the three known indices to their suffixes. Any other value, such as -1 or 3, falls
        // back to noIntercept, so an unknown result is reported as not intercepted.
        switch (index) {
            case TYPE_NO_INTERCEPT_INDEX:
                return TYPE_NO_INTERCEPT_SUFFIX;
            case TYPE_USE_RATE_INTERCEPT_INDEX:
                return TYPE_USE_RATE_INTERCEPT_SUFFIX;
            case TYPE_USE_CACHE_INTERCEPT_INDEX:
                return TYPE_USE_CACHE_INTERCEPT_SUFFIX;
            default:
                return TYPE_NO_INTERCEPT_SUFFIX;
        }
    }

    public static void setReceiveBroadcastSuccess(boolean newSystem) {
        if (!SNIFFER_REPORT_SWITCH_ON) {
            return;
        }
        String type = "";
        if (newSystem) {
            type = "success_new";
        } else {
            type = "success_old";
        }
        // Success is sent under the same wifi_scan_percent key that startScanWifi sends as an
        // error, so the success_ and failed_ counts for one logic can be compared.
        SnifferReporter.common(new SnifferReporter.SnifferModel("wifi_scan_percent", type, "", ""));

        // Counters grow only in compare mode, and only after the report has been sent. With the
        // report switch off, nothing is reported or counted.
        if (!LocateABSwitch.mIsCompare) {
            return;
        }
        if (newSystem) {
            new_wifiReceiveCnt++;
        } else {
            old_wifiReceiveCnt++;
        }
    }

    /**
     * 主动发起wifi扫描时的打点，对比模式下累计扫描次数
     *
     * @param newSystem 是否为新逻辑
     */
    public static void startScanWifi(boolean newSystem) {
        if (!SNIFFER_REPORT_SWITCH_ON) {
            return;
        }
        String type = "";
        if (newSystem) {
            type = "failed_new";
        } else {
            type = "failed_old";
        }
        // Each scan start is sent as an error event with a failed_ type, the counterpart of the
        // success_ type sent by setReceiveBroadcastSuccess.
        SnifferReporter.error(new SnifferReporter.SnifferModel("wifi_scan_percent", type, "", ""));

        if (!LocateABSwitch.mIsCompare) {
            return;
        }
        if (newSystem) {
            new_wifiScanCnt++;
        } else {
            old_wifiScanCnt++;
        }
    }


    /**
     * Forwards a caller-built model as an error event only while the report switch is on;
     * otherwise the model is dropped without being sent.
     */
    public static void snifferError(@NonNull SnifferReporter.SnifferModel mSniffer) {
        if (!SNIFFER_REPORT_SWITCH_ON) {
            return;
        }

        SnifferReporter.error(mSniffer);
    }

    /**
     * Same gate as snifferError, but the model is sent as a common (success) event.
     */
    public static void snifferSuccess(@NonNull SnifferReporter.SnifferModel mSniffer) {
        if (!SNIFFER_REPORT_SWITCH_ON) {
            return;
        }

        SnifferReporter.common(mSniffer);
    }

}
