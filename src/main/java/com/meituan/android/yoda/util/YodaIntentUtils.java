/*
 * Starts verification and web screens by intent and relays results back. startYodaForResult
 * launches a VIEW intent built from a URL with requestCode, env and themeResId query parameters,
 * then waits on a local broadcast for RESULT_ACTION and maps its errorCode extra onto the
 * listener's callbacks. startYoda makes the same call with the EMPTY constant as base URL;
 * startKnbActivity and openWebUrl only launch, the first by class and the second through the fixed
 * web scheme URI.
 */
package com.meituan.android.yoda.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.activity.YodaKNBActivity;
import com.meituan.android.yoda.retrofit.Error;

public class YodaIntentUtils {

    private static final String WEB_SCHEME_URI = "imeituan://www.meituan.com/web";
    private static final String RESULT_ACTION = "com.meituan.android.yoda.result";
    private static final String URL_KEY = "url";
    private static final String EMPTY = "";

    /**
     * @param url: yoda页面的url
     */
    public static void startYodaForResult(final Context context, String url, final String requestCode, final int env, final int themeResId, final YodaResponseListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // appendQueryParameter encodes and appends, e.g. requestCode abc, env 1 and themeResId 5
        // add requestCode=abc&env=1&themeResId=5 to the URL's query.
        builder.appendQueryParameter("requestCode", requestCode);
        builder.appendQueryParameter("env", String.valueOf(env));
        builder.appendQueryParameter("themeResId", String.valueOf(themeResId));
        intent.setData(builder.build());
        // setPackage limits resolution of this implicit intent to the app's own activities;
        // NEW_TASK lets a non-Activity context start it.
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The receiver is registered before startActivity, so a result broadcast sent as soon as
        // the screen opens still finds it.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing errorCode extra reads as -2 and so reports Error(-2, "") to onError.
                int errorCode = intent.getIntExtra("errorCode", -2);
                switch (errorCode) {
                    case 1:
                        String responseCode = intent.getStringExtra("responseCode");
                        listener.onYodaResponse(requestCode, responseCode);
                        break;
                    case 0:
                        listener.onCancel(requestCode);
                        break;
                    case -2:
                        listener.onError(requestCode, new Error(-2, ""));
                        break;
                    case -1:
                        // If the error extra cannot be read, onError still fires, with a null
                        // Error.
                        Error error = null;
                        try {
                            error = (com.meituan.android.yoda.retrofit.Error) intent.getSerializableExtra("error");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onError(requestCode, error);
                        break;
                }
                // Runs for every errorCode, so codes other than 1, 0, -2 and -1 call no listener
                // method but still remove the receiver after the first broadcast.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }, new IntentFilter(RESULT_ACTION));
        context.startActivity(intent);
    }

    /**
     * 打开YodaKNBActivity并传入url
     *
     * @param context
     * @param url
     */
    public static void startKnbActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Explicit intent to YodaKNBActivity with the URL in the url extra.
        Intent intent = new Intent(context, YodaKNBActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startYoda(Context context, String requestCode, int env, int themeResId, YodaResponseListener listener) {
        startYodaForResult(context, EMPTY, requestCode, env, themeResId, listener);
    }

    public static void openWebUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // The intent's data is only the fixed web scheme URI and it names no package, so the
        // system picks the handler; the actual URL travels in the URL_KEY extra.
        Uri uri = Uri.parse(WEB_SCHEME_URI);
        intent.setData(uri);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }
}
