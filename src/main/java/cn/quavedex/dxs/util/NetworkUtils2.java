package cn.quavedex.dxs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.quavedex.dxs.ApplicationBase;

/**
 * 网络连接状态。
 */
public class NetworkUtils2 {

    public static Context getAppContext() {
        return ApplicationBase.getApplicationBase();
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isConnected(getAppContext());
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected() {
        return isConnected(getAppContext());
    }

    /**
     * 无网络时提示并返回 false。
     */
    public static boolean checkNetwork() {
        if (!isNetworkConnected()) {
            ToastUtils.showShort("网络连接失败,请检查网络状况");
            return false;
        }
        return true;
    }

    /**
     * 网络类型名: "WIFI"、"MOBILE" 等, 无网络时为 "NONE"。
     */
    public static String getInfo(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
