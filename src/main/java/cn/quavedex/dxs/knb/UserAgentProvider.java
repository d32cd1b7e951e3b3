/*
 * Supplies the user-agent string for the web container. getUserAgent joins space-separated tokens:
 * OS release, URL-encoded manufacturer_brand/model, two fixed app tokens and network/<type>, e.g.
 * "Android/10 Maker_Brand/Model px_dxs/2.17.5 QuavedexDxs/2.17.5 network/WIFI". The network type
 * is read from the active connection at call time; mobile links are further classed as 2G, 3G, 4G
 * or OTHER from the telephony network type.
 */
package cn.quavedex.dxs.knb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

public class UserAgentProvider implements com.sankuai.meituan.android.knb.listener.KnbUserAgentListener {

    /**
     * Application context passed by TitansWebFragment; read on every getUserAgent call, so the
     * network token reflects the moment of the call.
     */
    private Context appContext;

    public UserAgentProvider(Context context) {
        appContext = context;
    }

    // 网络类型
    private static String getMobileNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        // Checked in order 2G, 3G, LTE; any other value, including unknown or newer types, ends as
        // "OTHER".
        int networktype = telephonyManager.getNetworkType();
        String typeName = "UNKNOW";
        if (isNetwork2G(networktype)) {
            typeName = "2G";
        } else if (isNetwork3G(networktype)) {
            typeName = "3G";
        } else if (networktype == TelephonyManager.NETWORK_TYPE_LTE) {
            typeName = "4G";
        } else {
            typeName = "OTHER";
        }
        return typeName;
    }

    @Override
    public String getUserAgent() {
        // 构造user-agent
        ArrayList<String> list = new ArrayList<String>();
        // URLEncoder turns spaces into '+', so a model "A 5" becomes "A+5" and space stays the
        // only separator; if encoding throws, the device token is skipped while the OS token may
        // already be in the list.
        try {
            list.add("Android" + "/" + Build.VERSION.RELEASE);
            list.add(URLEncoder.encode(Build.MANUFACTURER, "utf-8")
                    + "_" + URLEncoder.encode(Build.BRAND, "utf-8") + "/" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Throwable ignore) {
        }
        list.add("px_dxs/2.17.5");
        list.add("QuavedexDxs/2.17.5");
        // 网络类型
        list.add("network" + "/" + getActiveNetworkType(appContext));
        // Tokens appear in insertion order, network always last.
        return TextUtils.join(" ", list);
    }

    private String getActiveNetworkType(final Context context) {
        // Returned when there is no active network or its type is not one of the cases below.
        String type = "UNKNOW";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            switch (activeNetworkInfo.getType()) {
                // Mobile and mobile DUN both use the telephony classification.
                case ConnectivityManager.TYPE_MOBILE: {
                    return getMobileNetworkType(context);
                }
                case ConnectivityManager.TYPE_WIMAX: {
                    return "WIMAX";
                }
                case ConnectivityManager.TYPE_BLUETOOTH: {
                    return "BLUETOOTH";
                }
                case ConnectivityManager.TYPE_ETHERNET: {
                    return "ETHERNET";
                }
                case ConnectivityManager.TYPE_MOBILE_DUN: {
                    return getMobileNetworkType(context);
                }
                case ConnectivityManager.TYPE_WIFI: {
                    return "WIFI";
                }
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * The five listed telephony types count as 2G; anything else returns false.
     */
    private static boolean isNetwork2G(int networktype) {
        switch (networktype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断网络是否是3G
     */
    private static boolean isNetwork3G(int networktype) {
        // The nine listed telephony types count as 3G; LTE is handled separately by the caller.
        switch (networktype) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            default:
                return false;
        }
    }
}
