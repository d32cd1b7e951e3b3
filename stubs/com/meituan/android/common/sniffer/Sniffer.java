// Stand-in for the Sniffer SDK's facade (not served): the Sniffer server can't be had, so each report is written to the local log (tag "sniffer") with the page track from the tree's AppActiveBus.
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.sniffer.assist.Assistant;
import com.meituan.android.common.sniffer.behavior.AppActiveBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Sniffer {
    private static final String TAG = "sniffer";
    private static volatile Context context;
    private static volatile IEnvGetter envGetter;
    private static volatile AppActiveBus activeBus;

    /**
     * The first call sets up the page track; a later call only replaces the environment getter.
     */
    public static synchronized void init(Context ctx, IEnvGetter getter) {
        if (ctx == null) {
            return;
        }
        envGetter = getter;
        if (context == null) {
            context = ctx.getApplicationContext();
            activeBus = new AppActiveBus(context);
        }
    }

    /**
     * A call that went as expected.
     */
    public static void normal(String business, String module, String type) {
        if (context == null) {
            return;
        }
        Log.i(TAG, "normal " + business + "/" + module + "/" + type);
    }

    /**
     * A call that went wrong: kept as one JSON line.
     */
    public static void smell(String business, String module, String type, String describe, String log) {
        if (context == null) {
            return;
        }
        try {
            JSONObject report = new JSONObject();
            report.put("business", business);
            report.put("module", module);
            report.put("type", type);
            report.put("describe", describe);
            report.put("log", log);
            IEnvGetter getter = envGetter;
            if (getter != null) {
                report.put("cityId", getter.getCityId());
                report.put("userId", getter.getUserId());
            }
            Map<String, Object> exts = new HashMap<>();
            exts.put("page", activeBus.getCurrentPageName());
            String assist = new Assistant.Builder().setExts(exts).setNetworkState(networkState())
                    .setTrack(TextUtils.join(",", activeBus.getFullTrack())).build().toJson();
            report.put("assist", assist);
            report.put("ts", System.currentTimeMillis());
            Log.w(TAG, "smell " + report);
        } catch (JSONException e) {
            Log.e(TAG, "smell " + business + "/" + module + "/" + type, e);
        }
    }

    private static String networkState() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "none" : info.getTypeName();
        } catch (Exception e) {
            return "unknown";
        }
    }
}
